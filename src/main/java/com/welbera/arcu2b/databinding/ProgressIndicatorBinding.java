/*
 * Gives typed access to the progress_indicator layout: a root LinearLayout, a
 * CircularProgressIndicator and a TextView. The inflate overloads build the view tree and pass its
 * root to bind. bind exposes the root twice, as rootView and as progress, and looks up the other
 * two children by id. It throws with the first missing id's name.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welbera.arcu2b.R;

public final class ProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, since bind takes it from the root itself
   * rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvMessage;

  private ProgressIndicatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout progress,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than with the missing-view message.
      LinearLayout progress = (LinearLayout) rootView;

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast repeats the one above on the same object, so rootView and progress end up
      // identical.
      return new ProgressIndicatorBinding((LinearLayout) rootView, progress, progressIndicator,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
