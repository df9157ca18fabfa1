/*
 * Binds the password-setting fragment layout to fifteen typed child views plus its LinearLayout
 * root. The layout pairs TextView labels with EditText inputs, and also holds a code button, a
 * progress bar, a divider and a toolbar. Callers inflate through either inflate method or pass an
 * existing root to bind. bind checks the fifteen ids in field order and throws on the first one it
 * cannot find, so a binding exists only when every view is present.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentSetingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here confirm is a RelativeLayout, not a Button, so code written against another layout's
   * confirm field cannot assume it is a Button.
   */
  @NonNull
  public final RelativeLayout confirm;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final Button getVerCode;

  @NonNull
  public final TextView oldUserName;

  @NonNull
  public final EditText oldUserNameValue;

  @NonNull
  public final TextView phoneNumberKey;

  @NonNull
  public final EditText phoneNumberValue;

  @NonNull
  public final TextView pwdKey;

  @NonNull
  public final EditText pwdValue;

  @NonNull
  public final TextView rePwdKey;

  @NonNull
  public final EditText rePwdValue;

  @NonNull
  public final ProgressBar smsProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verCodeKey;

  @NonNull
  public final EditText verCodeValue;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private FragmentSetingPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout confirm, @NonNull View divider0, @NonNull Button getVerCode,
      @NonNull TextView oldUserName, @NonNull EditText oldUserNameValue,
      @NonNull TextView phoneNumberKey, @NonNull EditText phoneNumberValue, @NonNull TextView pwdKey,
      @NonNull EditText pwdValue, @NonNull TextView rePwdKey, @NonNull EditText rePwdValue,
      @NonNull ProgressBar smsProgress, @NonNull Toolbar toolbar, @NonNull TextView verCodeKey,
      @NonNull EditText verCodeValue) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.divider0 = divider0;
    this.getVerCode = getVerCode;
    this.oldUserName = oldUserName;
    this.oldUserNameValue = oldUserNameValue;
    this.phoneNumberKey = phoneNumberKey;
    this.phoneNumberValue = phoneNumberValue;
    this.pwdKey = pwdKey;
    this.pwdValue = pwdValue;
    this.rePwdKey = rePwdKey;
    this.rePwdValue = rePwdValue;
    this.smsProgress = smsProgress;
    this.toolbar = toolbar;
    this.verCodeKey = verCodeKey;
    this.verCodeValue = verCodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which bind needs; parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_seting_password, parent, false);
    // attachToParent is handled by hand after inflation, so bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetingPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks to the code after this block, so the constructor call is reached
    // only when all fifteen views were found.
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.getVerCode;
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not a Button throws a ClassCastException instead of being skipped.
      Button getVerCode = ViewBindings.findChildViewById(rootView, id);
      if (getVerCode == null) {
        break missingId;
      }

      id = R.id.old_userName;
      TextView oldUserName = ViewBindings.findChildViewById(rootView, id);
      if (oldUserName == null) {
        break missingId;
      }

      id = R.id.old_userNameValue;
      EditText oldUserNameValue = ViewBindings.findChildViewById(rootView, id);
      if (oldUserNameValue == null) {
        break missingId;
      }

      id = R.id.phoneNumberKey;
      TextView phoneNumberKey = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberKey == null) {
        break missingId;
      }

      id = R.id.phoneNumberValue;
      EditText phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = R.id.pwdKey;
      TextView pwdKey = ViewBindings.findChildViewById(rootView, id);
      if (pwdKey == null) {
        break missingId;
      }

      id = R.id.pwdValue;
      EditText pwdValue = ViewBindings.findChildViewById(rootView, id);
      if (pwdValue == null) {
        break missingId;
      }

      id = R.id.rePwdKey;
      TextView rePwdKey = ViewBindings.findChildViewById(rootView, id);
      if (rePwdKey == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verCodeKey;
      TextView verCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (verCodeKey == null) {
        break missingId;
      }

      id = R.id.verCodeValue;
      EditText verCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (verCodeValue == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new FragmentSetingPasswordBinding((LinearLayout) rootView, confirm, divider0,
          getVerCode, oldUserName, oldUserNameValue, phoneNumberKey, phoneNumberValue, pwdKey,
          pwdValue, rePwdKey, rePwdValue, smsProgress, toolbar, verCodeKey, verCodeValue);
    }
    // id holds the lookup that failed. For example, if old_userNameValue is absent, the message
    // ends with com.welbera.arcu2b:id/old_userNameValue, and views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
