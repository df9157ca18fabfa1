/*
 * Gives typed access to the views of the login_out layout, which is a root LinearLayout holding
 * four TextViews. Either inflate overload creates the layout and passes it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all four are found. Otherwise
 * it throws, naming the first id that is missing. The fields are final and set once in the private
 * constructor, so a binding keeps the views found at bind time.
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

public final class LoginOutBinding implements ViewBinding {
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

  private LoginOutBinding(@NonNull LinearLayout rootView, @NonNull TextView textConfin,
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
    // Returns the same LinearLayout that was passed to bind, which is the top view of the inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static LoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so parent only supplies
    // layout parameters here. The add happens explicitly below, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOutBinding bind(@NonNull View rootView) {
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

      return new LoginOutBinding((LinearLayout) rootView, textConfin, textLine3, textLoginOut,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
