/*
 * Binds the reset-password fragment layout to typed fields, so callers reach its twelve named
 * child views without looking them up themselves. A caller either inflates the layout with one of
 * the two inflate methods or passes an already inflated root to bind. Both paths end in bind,
 * which finds each view by id and stops at the first one that is absent. When all are found, bind
 * builds the holder through the private constructor. Every field is final and set once, so a
 * binding always reflects the view tree it was built from.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button getVerCode;

  @NonNull
  public final EditText phoneNumberValue;

  @NonNull
  public final EditText pwdValue;

  @NonNull
  public final EditText rePwdValue;

  @NonNull
  public final ProgressBar smsProgress;

  @NonNull
  public final TextView textNewPassworf;

  @NonNull
  public final TextView textOldpassword;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textReleaPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText verCodeValue;

  /**
   * Private, so an instance can only come from bind, after each of the twelve lookups has returned
   * a non-null view.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull Button getVerCode, @NonNull EditText phoneNumberValue, @NonNull EditText pwdValue,
      @NonNull EditText rePwdValue, @NonNull ProgressBar smsProgress,
      @NonNull TextView textNewPassworf, @NonNull TextView textOldpassword,
      @NonNull TextView textPhone, @NonNull TextView textReleaPassword, @NonNull Toolbar toolbar,
      @NonNull EditText verCodeValue) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.getVerCode = getVerCode;
    this.phoneNumberValue = phoneNumberValue;
    this.pwdValue = pwdValue;
    this.rePwdValue = rePwdValue;
    this.smsProgress = smsProgress;
    this.textNewPassworf = textNewPassworf;
    this.textOldpassword = textOldpassword;
    this.textPhone = textPhone;
    this.textReleaPassword = textReleaPassword;
    this.toolbar = toolbar;
    this.verCodeValue = verCodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root. Passing false makes
    // the call return the layout root itself rather than the parent, which is what bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // When attachToParent is true, the root is added to parent before binding, so the returned
    // binding already sits in the tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this labeled block to the error path after it, so reaching
    // the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.confirm;
      // findChildViewById is generic and takes its type from the assignment, so a view with this
      // id but a different class fails here with a ClassCastException.
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.getVerCode;
      Button getVerCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerCode == null) {
        break missingId;
      }

      id = R.id.phoneNumberValue;
      EditText phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = R.id.pwdValue;
      EditText pwdValue = ViewBindings.findChildViewById(rootView, id);
      if (pwdValue == null) {
        break missingId;
      }

      id = R.id.rePwdValue;
      EditText rePwdValue = ViewBindings.findChildViewById(rootView, id);
      if (rePwdValue == null) {
        break missingId;
      }

      id = R.id.smsProgress;
      ProgressBar smsProgress = ViewBindings.findChildViewById(rootView, id);
      if (smsProgress == null) {
        break missingId;
      }

      id = R.id.text_new_passworf;
      TextView textNewPassworf = ViewBindings.findChildViewById(rootView, id);
      if (textNewPassworf == null) {
        break missingId;
      }

      id = R.id.text_oldpassword;
      TextView textOldpassword = ViewBindings.findChildViewById(rootView, id);
      if (textOldpassword == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_relea_password;
      TextView textReleaPassword = ViewBindings.findChildViewById(rootView, id);
      if (textReleaPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verCodeValue;
      EditText verCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (verCodeValue == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, confirm, getVerCode,
          phoneNumberValue, pwdValue, rePwdValue, smsProgress, textNewPassworf, textOldpassword,
          textPhone, textReleaPassword, toolbar, verCodeValue);
    }
    // id still holds the last id tried. If confirm is found but getVerCode is not, the message
    // names getVerCode, in a form such as com.welbera.arcu2b:id/getVerCode. Because lookups run in
    // field order, only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
