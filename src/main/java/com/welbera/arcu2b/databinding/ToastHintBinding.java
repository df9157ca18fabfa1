/*
 * Gives typed access to the toast_hint layout, a root LinearLayout with two ImageViews and three
 * TextViews. The inflate overloads create the view tree and pass its root to bind, which resolves
 * iv_cir, iv_close, old_close, old_signIn and text_hintToast in that order. Only when all five are
 * found does it build the binding, whose final fields then keep those views. The first missing one
 * ends the lookups with a NullPointerException naming it.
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

public final class ToastHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCir;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView oldClose;

  @NonNull
  public final TextView oldSignIn;

  @NonNull
  public final TextView textHintToast;

  private ToastHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCir,
      @NonNull ImageView ivClose, @NonNull TextView oldClose, @NonNull TextView oldSignIn,
      @NonNull TextView textHintToast) {
    this.rootView = rootView;
    this.ivCir = ivCir;
    this.ivClose = ivClose;
    this.oldClose = oldClose;
    this.oldSignIn = oldSignIn;
    this.textHintToast = textHintToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only if asked, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastHintBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Breaking out of this labeled block skips the constructor and jumps to the error path, so no
    // partly filled binding is ever created.
    missingId: {
      id = R.id.iv_cir;
      ImageView ivCir = ViewBindings.findChildViewById(rootView, id);
      if (ivCir == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.old_close;
      TextView oldClose = ViewBindings.findChildViewById(rootView, id);
      if (oldClose == null) {
        break missingId;
      }

      id = R.id.old_signIn;
      TextView oldSignIn = ViewBindings.findChildViewById(rootView, id);
      if (oldSignIn == null) {
        break missingId;
      }

      id = R.id.text_hintToast;
      TextView textHintToast = ViewBindings.findChildViewById(rootView, id);
      if (textHintToast == null) {
        break missingId;
      }

      return new ToastHintBinding((LinearLayout) rootView, ivCir, ivClose, oldClose, oldSignIn,
          textHintToast);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
