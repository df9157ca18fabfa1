/*
 * Binds the daikaifa layout: three required TextViews, text_confin, text_line3 and text_title,
 * under a LinearLayout root. These are the ids AdviceBangdingBinding checks, without
 * text_login_out. inflate builds the layout and calls bind. bind either returns the binding or
 * throws a NullPointerException naming the first id it cannot find.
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

import com.welbera.arcu2b.R;

public final class DaikaifaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textConfin;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textTitle;

  private DaikaifaBinding(@NonNull LinearLayout rootView, @NonNull TextView textConfin,
      @NonNull TextView textLine3, @NonNull TextView textTitle) {
    // Set only from bind, after each view was confirmed non-null.
    this.rootView = rootView;
    this.textConfin = textConfin;
    this.textLine3 = textLine3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaikaifaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaikaifaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout params; the root is added to it only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.daikaifa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaikaifaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order text_confin, text_line3, text_title. If all three are missing,
      // the message names text_confin, since the first break leaves the block.
      id = R.id.text_confin;
      TextView textConfin = ViewBindings.findChildViewById(rootView, id);
      if (textConfin == null) {
        break missingId;
      }

      id = R.id.text_line3;
      TextView textLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textLine3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException before any
      // binding exists.
      return new DaikaifaBinding((LinearLayout) rootView, textConfin, textLine3, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
