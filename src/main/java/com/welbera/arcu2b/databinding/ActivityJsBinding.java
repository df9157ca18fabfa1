/*
 * Wraps the activity_js layout so callers reach its web view and progress views without looking
 * them up by ID. Both inflate overloads inflate the layout unattached, add it to the parent only
 * on request, and pass the root to bind. bind finds each required child, throws if one is absent,
 * and casts the root to RelativeLayout.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

import wendu.dsbridge.DWebView;

/**
 * Binds activity_js: the web view and the included progress layout.
 */
public final class ActivityJsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DWebView dwebview;

  @NonNull
  public final ProgressIndicatorBinding progress;

  private ActivityJsBinding(@NonNull RelativeLayout rootView, @NonNull DWebView dwebview,
      @NonNull ProgressIndicatorBinding progress) {
    this.rootView = rootView;
    this.dwebview = dwebview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout params; the
    // explicit addView below is the one place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one error path; id holds the last ID tried, so
    // the message names the first view that was not found.
    missingId: {
      id = R.id.dwebview;
      DWebView dwebview = ViewBindings.findChildViewById(rootView, id);
      if (dwebview == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The progress child is an included layout, so it gets its own binding built from that view.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      return new ActivityJsBinding((RelativeLayout) rootView, dwebview, binding_progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
