/*
 * Gives typed access to the popup_window_result layout, whose root is a CardView holding an
 * ImageView and a TextView. Inflating creates the view tree, and bind resolves both children by
 * id, first iv_sign and then tv_message. It returns a binding or throws with the name of the first
 * id not found.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class PopupWindowResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvMessage;

  private PopupWindowResultBinding(@NonNull CardView rootView, @NonNull ImageView ivSign,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, so callers can hand the whole card to a container.
    return rootView;
  }

  @NonNull
  public static PopupWindowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The parent, if given, is only used to
    // build layout parameters, and attachment is done by the addView below.
    View root = inflater.inflate(R.layout.popup_window_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new PopupWindowResultBinding((CardView) rootView, ivSign, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
