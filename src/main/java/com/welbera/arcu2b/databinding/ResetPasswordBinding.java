/*
 * Gives typed access to the reset_password layout, a root LinearLayout containing one ImageView
 * and three TextViews. Either inflate overload creates the layout and passes its root to bind.
 * bind checks the four children in the order listview_back2, text_iss, text_line3, text_title and
 * builds the binding only when all exist. A missing child raises a NullPointerException whose
 * message carries the resource name of the first id not found.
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

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewBack2;

  @NonNull
  public final TextView textIss;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textTitle;

  private ResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView listviewBack2,
      @NonNull TextView textIss, @NonNull TextView textLine3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.listviewBack2 = listviewBack2;
    this.textIss = textIss;
    this.textLine3 = textLine3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.listview_back2;
      ImageView listviewBack2 = ViewBindings.findChildViewById(rootView, id);
      if (listviewBack2 == null) {
        break missingId;
      }

      id = R.id.text_iss;
      TextView textIss = ViewBindings.findChildViewById(rootView, id);
      if (textIss == null) {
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

      // Reached only after all four lookups returned a view. The cast needs the root to be a
      // LinearLayout.
      return new ResetPasswordBinding((LinearLayout) rootView, listviewBack2, textIss, textLine3,
          textTitle);
    }
    // id still holds the value of the lookup that broke out. So if text_iss is missing, the
    // message names text_iss and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
