/*
 * Gives typed access to the change-password layout. A LinearLayout root holds a toolbar, a
 * RelativeLayout under the ID ChangePassword, three EditText fields and five TextViews. Both
 * inflate methods inflate the layout and pass its root to bind. bind resolves the ten children in
 * a fixed order and fails with the resource name of the first missing one.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is reached only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the ID's capitalised name as it stands. It is a RelativeLayout child of the
   * root, not the root itself.
   */
  @NonNull
  public final RelativeLayout ChangePassword;

  @NonNull
  public final EditText editUserOldpassword;

  @NonNull
  public final EditText editUserPassword;

  @NonNull
  public final EditText editUserPasswordtoo;

  @NonNull
  public final TextView textNewPassworf;

  @NonNull
  public final TextView textOldpassword;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textReleaPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after each child passed its null check.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ChangePassword, @NonNull EditText editUserOldpassword,
      @NonNull EditText editUserPassword, @NonNull EditText editUserPasswordtoo,
      @NonNull TextView textNewPassworf, @NonNull TextView textOldpassword,
      @NonNull TextView textPhone, @NonNull TextView textPhoneNumber,
      @NonNull TextView textReleaPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ChangePassword = ChangePassword;
    this.editUserOldpassword = editUserOldpassword;
    this.editUserPassword = editUserPassword;
    this.editUserPasswordtoo = editUserPasswordtoo;
    this.textNewPassworf = textNewPassworf;
    this.textOldpassword = textOldpassword;
    this.textPhone = textPhone;
    this.textPhoneNumber = textPhoneNumber;
    this.textReleaPassword = textReleaPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Attachment, when requested, is done below with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root itself, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the failed child. For example, if
    // edit_user_passwordtoo is absent, the first three lookups succeed and id equals
    // R.id.edit_user_passwordtoo when the block is left.
    missingId: {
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

      id = R.id.edit_user_password;
      EditText editUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editUserPassword == null) {
        break missingId;
      }

      id = R.id.edit_user_passwordtoo;
      EditText editUserPasswordtoo = ViewBindings.findChildViewById(rootView, id);
      if (editUserPasswordtoo == null) {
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

      id = R.id.text_phoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_relea_password;
      TextView textReleaPassword = ViewBindings.findChildViewById(rootView, id);
      if (textReleaPassword == null) {
        break missingId;
      }

      // Looked up under the plain ID toolbar, while the add-device and barcode layouts use
      // my_awesome_toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, ChangePassword,
          editUserOldpassword, editUserPassword, editUserPasswordtoo, textNewPassworf,
          textOldpassword, textPhone, textPhoneNumber, textReleaPassword, toolbar);
    }
    // Turns the failing integer into its package:type/entry name, such as <package>:id/toolbar,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
