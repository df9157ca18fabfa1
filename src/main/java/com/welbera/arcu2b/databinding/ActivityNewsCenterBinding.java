/*
 * Binds R.layout.activity_news_center, whose root is a RelativeLayout, to four fields: a
 * ViewPager, a TabLayout, a nested progress binding and a Toolbar. inflate builds the tree and
 * passes its root to bind, which checks the ids in order and throws a NullPointerException naming
 * the first absent one, so a returned binding never has a null field.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbera.arcu2b.R;

/**
 * Message center interface
 */
public final class ActivityNewsCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager newsPager;

  @NonNull
  public final TabLayout newsTab;

  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager newsPager, @NonNull TabLayout newsTab,
      @NonNull ProgressIndicatorBinding progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.newsPager = newsPager;
    this.newsTab = newsTab;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root that bind needs;
    // a true flag then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_news_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records id before searching, so a break leaves id at the first missing view; for
    // example, a layout lacking news_tab fails on that id even if toolbar is also absent.
    missingId: {
      id = R.id.news_pager;
      ViewPager newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      id = R.id.news_tab;
      TabLayout newsTab = ViewBindings.findChildViewById(rootView, id);
      if (newsTab == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Only this nested binding is stored, not the raw view found at R.id.progress.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here.
      return new ActivityNewsCenterBinding((RelativeLayout) rootView, newsPager, newsTab,
          binding_progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
