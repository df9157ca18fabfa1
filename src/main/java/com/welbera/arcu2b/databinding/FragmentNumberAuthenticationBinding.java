/*
 * Binds the fragment_number_authentication layout, rooted in a LinearLayout, to a RelativeLayout,
 * two EditTexts, a Button and a ProgressBar. inflate creates the layout detached, attaches it to
 * the parent only when asked, and passes the root to bind. bind checks the five ids in the order
 * the fields are declared and throws an exception with the first missing id's name. Otherwise it
 * builds the object through the private constructor, so no field is ever null.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentNumberAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capital C of its id, R.id.ChangePassword, so code must refer to the field by exactly
   * this spelling.
   */
  @NonNull
  public final RelativeLayout ChangePassword;

  @NonNull
  public final EditText editUserOldpassword;

  @NonNull
  public final Button getVerCode;

  @NonNull
  public final ProgressBar smsProgress;

  /**
   * Typed as EditText, so it accepts input, like editUserOldpassword.
   */
  @NonNull
  public final EditText textPhoneNumber;

  /**
   * Takes views that bind has already found and null-checked; both EditText parameters share a
   * type, so swapping them would still compile.
   */
  private FragmentNumberAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ChangePassword, @NonNull EditText editUserOldpassword,
      @NonNull Button getVerCode, @NonNull ProgressBar smsProgress,
      @NonNull EditText textPhoneNumber) {
    this.rootView = rootView;
    this.ChangePassword = ChangePassword;
    this.editUserOldpassword = editUserOldpassword;
    this.getVerCode = getVerCode;
    this.smsProgress = smsProgress;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the views start detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: with true, the inflater would return the parent, and bind would search
    // and cast that instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_number_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberAuthenticationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup; if it fails, id is R.id.ChangePassword and none of the later ids are
      // checked.
      id = R.id.ChangePassword;
      RelativeLayout ChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (ChangePassword == null) {
        break missingId;
      }

      id = R.id.edit_user_oldpassword;
      EditText editUserOldpassword = ViewBindings.findChildViewById(rootView, id);
      if (editUserOldpassword == null) {
        break missingId;
      }

      id = R.id.getVerCode;
      Button getVerCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerCode == null) {
        break missingId;
      }

      id = R.id.smsProgress;
      ProgressBar smsProgress = ViewBindings.findChildViewById(rootView, id);
      if (smsProgress == null) {
        break missingId;
      }

      id = R.id.text_phoneNumber;
      // The final check. Once it passes, all five views are known to be present and of the
      // expected classes.
      EditText textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when bind is given a root that is not a LinearLayout.
      return new FragmentNumberAuthenticationBinding((LinearLayout) rootView, ChangePassword,
          editUserOldpassword, getVerCode, smsProgress, textPhoneNumber);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
