/*
 * Gives typed access to the root_warning layout: a root LinearLayout with three TextViews and a
 * plain View. The inflate overloads produce the view tree and call bind. bind looks up
 * text_confin, text_line3, text_title and view_line1 in that order and returns a binding only if
 * each is present. Otherwise it throws, naming the first absent id.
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

public final class RootWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textConfin;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textTitle;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewLine1;

  private RootWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView textConfin,
      @NonNull TextView textLine3, @NonNull TextView textTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.textConfin = textConfin;
    this.textLine3 = textLine3;
    this.textTitle = textTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding explicitly means the view is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.root_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootWarningBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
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

      id = R.id.view_line1;
      // The View type accepts any view with this id, so this lookup fails only when the id is
      // absent under the root.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new RootWarningBinding((LinearLayout) rootView, textConfin, textLine3, textTitle,
          viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
