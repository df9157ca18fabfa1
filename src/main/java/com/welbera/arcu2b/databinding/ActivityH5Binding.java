/*
 * Binds the H5 page layout: a DWebView, a title text, a toolbar and a nested progress binding.
 * bind looks each up by id and stops at the first that is missing, throwing with its resource
 * name; otherwise it wraps them with the root LinearLayout.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

import wendu.dsbridge.DWebView;

/**
 * A view binding class for the activity_h5.xml layout.
 */
public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DWebView dwebview;

  @NonNull
  public final TextView h5Title;

  /**
   * Unlike the other fields this is a binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar1;

  /**
   * Reached only through bind, after all lookups succeed.
   */
  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull DWebView dwebview,
      @NonNull TextView h5Title, @NonNull ProgressIndicatorBinding progress,
      @NonNull Toolbar toolbar1) {
    this.rootView = rootView;
    this.dwebview = dwebview;
    this.h5Title = h5Title;
    this.progress = progress;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root get layout params from it; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dwebview;
      DWebView dwebview = ViewBindings.findChildViewById(rootView, id);
      if (dwebview == null) {
        break missingId;
      }

      id = R.id.h5_title;
      TextView h5Title = ViewBindings.findChildViewById(rootView, id);
      if (h5Title == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only its presence is checked here; its typed binding is
      // made next.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Exceptions thrown by this call are not turned into the missing-id message below.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.toolbar1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a LinearLayout.
      return new ActivityH5Binding((LinearLayout) rootView, dwebview, h5Title, binding_progress,
          toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
