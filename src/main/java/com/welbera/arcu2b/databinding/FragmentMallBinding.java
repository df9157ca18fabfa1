/*
 * Binds the fragment_mall layout, rooted in a ConstraintLayout, to a DWebView, an ImageView and a
 * nested ProgressIndicatorBinding for the view with id progress. inflate creates the layout
 * detached, adds it to the parent only when asked, and then calls bind. bind checks the three ids
 * in order and throws an exception naming the first one that is absent.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

import wendu.dsbridge.DWebView;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DWebView dwebview;

  @NonNull
  public final ImageView imageView11;

  /**
   * Stored as a nested binding rather than a plain View, so the views inside the included layout
   * are reached through this field.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  private FragmentMallBinding(@NonNull ConstraintLayout rootView, @NonNull DWebView dwebview,
      @NonNull ImageView imageView11, @NonNull ProgressIndicatorBinding progress) {
    this.rootView = rootView;
    this.dwebview = dwebview;
    this.imageView11 = imageView11;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the returned view is the layout root that bind expects. With
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dwebview;
      DWebView dwebview = ViewBindings.findChildViewById(rootView, id);
      if (dwebview == null) {
        break missingId;
      }

      id = R.id.image_view11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only its presence is checked here; it is wrapped after
      // the null check.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check, so ProgressIndicatorBinding.bind is never passed null.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      // The cast throws a ClassCastException if bind was handed a view that is not a
      // ConstraintLayout.
      return new FragmentMallBinding((ConstraintLayout) rootView, dwebview, imageView11,
          binding_progress);
    }
    // id still holds the id that failed its lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
