/*
 * Binds the fragment_news layout, rooted in a RelativeLayout, to an ImageView, a RelativeLayout
 * called llNoData, a RecyclerView and a SmartRefreshLayout. inflate builds the views without
 * letting the inflater attach them, adds them to the parent only when asked, and hands the root to
 * bind. bind checks the four ids in order and throws an exception naming the first one absent, so
 * a returned instance always holds all four views.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbera.arcu2b.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout llNoData;

  @NonNull
  public final RecyclerView newsList;

  /**
   * Typed as the SmartRefreshLayout class from the scwang refresh library, so callers can use its
   * API without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private FragmentNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout llNoData, @NonNull RecyclerView newsList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llNoData = llNoData;
    this.newsList = newsList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the created views receive no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that the returned view is the layout root that bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Stores each id before its lookup, so after a break the throw below reports the id that
      // failed.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_noData;
      RelativeLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The result is cast to SmartRefreshLayout; a view of another class with this id gives a
      // ClassCastException instead of null.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout.
      return new FragmentNewsBinding((RelativeLayout) rootView, imageView, llNoData, newsList,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
