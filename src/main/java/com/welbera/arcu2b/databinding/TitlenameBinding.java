/*
 * Gives typed access to the titlename layout: a root LinearLayout with two ImageViews and a
 * TextView. Either inflate overload builds the layout and calls bind, which looks up
 * image_changpassword_back, right_tubiao and text_title in turn. The binding is returned only when
 * all three are found. Otherwise the first missing id is turned into its resource name and thrown
 * in a NullPointerException.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class TitlenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageChangpasswordBack;

  @NonNull
  public final ImageView rightTubiao;

  @NonNull
  public final TextView textTitle;

  private TitlenameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageChangpasswordBack, @NonNull ImageView rightTubiao,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageChangpasswordBack = imageChangpasswordBack;
    this.rightTubiao = rightTubiao;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titlename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlenameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.image_changpassword_back;
      ImageView imageChangpasswordBack = ViewBindings.findChildViewById(rootView, id);
      if (imageChangpasswordBack == null) {
        break missingId;
      }

      id = R.id.right_tubiao;
      ImageView rightTubiao = ViewBindings.findChildViewById(rootView, id);
      if (rightTubiao == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached once all three views exist. A root of any type other than LinearLayout fails
      // in this cast.
      return new TitlenameBinding((LinearLayout) rootView, imageChangpasswordBack, rightTubiao,
          textTitle);
    }
    // For example, when right_tubiao is absent, id still holds R.id.right_tubiao. Its name goes
    // into the message, and text_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
