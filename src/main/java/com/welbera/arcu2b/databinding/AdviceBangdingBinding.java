/*
 * Binds the advice_bangding layout: four required TextViews under a LinearLayout root. inflate
 * builds the layout and passes the root to bind. bind checks text_confin, text_line3,
 * text_login_out and text_title in that order. The first absent one ends the lookup with a
 * NullPointerException carrying that id's resource name; otherwise the four views go to the
 * private constructor.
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

public final class AdviceBangdingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textConfin;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textLoginOut;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind, so every argument has already been checked non-null.
   */
  private AdviceBangdingBinding(@NonNull LinearLayout rootView, @NonNull TextView textConfin,
      @NonNull TextView textLine3, @NonNull TextView textLoginOut, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textConfin = textConfin;
    this.textLine3 = textLine3;
    this.textLoginOut = textLoginOut;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviceBangdingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviceBangdingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.advice_bangding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviceBangdingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup. If text_confin is found but text_line3 is not, the block
      // exits with id equal to text_line3, and the message names that view.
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

      id = R.id.text_login_out;
      TextView textLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (textLoginOut == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdviceBangdingBinding((LinearLayout) rootView, textConfin, textLine3, textLoginOut,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
