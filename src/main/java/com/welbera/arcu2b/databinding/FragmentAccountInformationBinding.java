/*
 * Binds the fragment_account_information layout: a toolbar, two RelativeLayouts and six TextViews
 * under a LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * the nine ids in field order and throws a NullPointerException carrying the resource name of the
 * first one absent. Otherwise it passes all nine views to the private constructor, and they are
 * exposed as public final fields.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentAccountInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named IsCheckBind to match the id R.id.IsCheckBind that bind looks up.
   */
  @NonNull
  public final TextView IsCheckBind;

  @NonNull
  public final RelativeLayout chengedPassword;

  @NonNull
  public final RelativeLayout layoutWxchat;

  @NonNull
  public final TextView storeAdminName;

  @NonNull
  public final TextView textChangepassward;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPhoneRenzhen;

  @NonNull
  public final TextView textShopName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind, once all nine views are known to be non-null; the argument
   * order must match the order used at the call in bind.
   */
  private FragmentAccountInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IsCheckBind, @NonNull RelativeLayout chengedPassword,
      @NonNull RelativeLayout layoutWxchat, @NonNull TextView storeAdminName,
      @NonNull TextView textChangepassward, @NonNull TextView textPhone,
      @NonNull TextView textPhoneRenzhen, @NonNull TextView textShopName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.IsCheckBind = IsCheckBind;
    this.chengedPassword = chengedPassword;
    this.layoutWxchat = layoutWxchat;
    this.storeAdminName = storeAdminName;
    this.textChangepassward = textChangepassward;
    this.textPhone = textPhone;
    this.textPhoneRenzhen = textPhoneRenzhen;
    this.textShopName = textShopName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for layout params; attaching happens below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it on the failing view. With
      // IsCheckBind found and layout_wxchat missing, the message names layout_wxchat even if later
      // ids are also absent.
      id = R.id.IsCheckBind;
      TextView IsCheckBind = ViewBindings.findChildViewById(rootView, id);
      if (IsCheckBind == null) {
        break missingId;
      }

      id = R.id.chenged_password;
      RelativeLayout chengedPassword = ViewBindings.findChildViewById(rootView, id);
      if (chengedPassword == null) {
        break missingId;
      }

      id = R.id.layout_wxchat;
      RelativeLayout layoutWxchat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxchat == null) {
        break missingId;
      }

      // This id and textShopName are camelCase, while the neighbouring ids are snake_case; each
      // constant is used exactly as declared.
      id = R.id.storeAdminName;
      TextView storeAdminName = ViewBindings.findChildViewById(rootView, id);
      if (storeAdminName == null) {
        break missingId;
      }

      id = R.id.text_changepassward;
      TextView textChangepassward = ViewBindings.findChildViewById(rootView, id);
      if (textChangepassward == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_phone_renzhen;
      TextView textPhoneRenzhen = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneRenzhen == null) {
        break missingId;
      }

      id = R.id.textShopName;
      TextView textShopName = ViewBindings.findChildViewById(rootView, id);
      if (textShopName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast needs a LinearLayout root; any other
      // root type throws ClassCastException here, not the missing-view exception.
      return new FragmentAccountInformationBinding((LinearLayout) rootView, IsCheckBind,
          chengedPassword, layoutWxchat, storeAdminName, textChangepassward, textPhone,
          textPhoneRenzhen, textShopName, toolbar);
    }
    // Reached only by a break, with id set to the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
