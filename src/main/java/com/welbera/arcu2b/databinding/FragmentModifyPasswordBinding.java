/*
 * Binds the fragment_modify_password layout, rooted in a LinearLayout, to its 12 views: two
 * Buttons, five TextViews, three EditTexts, a ProgressBar and a Toolbar. Both inflate overloads
 * create the layout without letting the inflater attach it, optionally add it to the parent, and
 * then call bind. bind looks up each id in the order the fields are declared, stops at the first
 * missing one and throws an exception with that id's name. Only a complete set of views reaches
 * the private constructor, so no field of a returned instance is ever null.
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

public final class FragmentModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button getVerCode;

  @NonNull
  public final TextView phoneNumberValue;

  /**
   * pwdValue, rePwdValue and verCodeValue are the only EditText fields, so they are where a caller
   * reads text typed into this screen.
   */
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
   * Stores views that bind has already checked. Several parameters share a type (three EditTexts,
   * five TextViews), so a swapped argument would compile but bind the wrong view.
   */
  private FragmentModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull Button getVerCode, @NonNull TextView phoneNumberValue, @NonNull EditText pwdValue,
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

  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the views start detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root even when the caller wants attaching;
    // with true, the inflater would return the parent and bind would cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_modify_password, parent, false);
    // Attaching here adds the same root that bind then wraps.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; the first null breaks out, so later ids are not checked. For
      // example, if confirm and getVerCode exist but phoneNumberValue does not, id equals
      // R.id.phoneNumberValue after the break.
      id = R.id.confirm;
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
      TextView phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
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
      // The result is cast to ProgressBar, so a view of another class under this id raises a
      // ClassCastException instead of returning null.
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

      // Reached only when all 12 lookups succeeded; the cast of rootView fails if the layout root
      // is not a LinearLayout.
      return new FragmentModifyPasswordBinding((LinearLayout) rootView, confirm, getVerCode,
          phoneNumberValue, pwdValue, rePwdValue, smsProgress, textNewPassworf, textOldpassword,
          textPhone, textReleaPassword, toolbar, verCodeValue);
    }
    // Converts the last assigned id into its resource name, so the message identifies which lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so a layout missing a required view fails at bind time
    // instead of when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
