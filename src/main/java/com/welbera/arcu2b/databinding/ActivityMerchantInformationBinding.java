/*
 * Wraps the inflated view tree of R.layout.activity_merchant_information and exposes each required
 * child as a final, typed field, so callers read views without repeating id lookups. Both inflate
 * methods build the tree and pass its root to bind, which resolves every id in a fixed order and
 * calls the private constructor only after all lookups succeed. A binding is therefore either
 * complete, with every field non-null, or never created: the first absent id stops bind with a
 * NullPointerException that names it. The root must be a RelativeLayout, and the progress field
 * holds a nested ProgressIndicatorBinding rather than a plain view.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.configuration.changeMerchantInformatio.RoundRectImageView;

/**
 * Merchant information activity binding
 */
public final class ActivityMerchantInformationBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same view passed to bind, after being cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountOpenDate;

  @NonNull
  public final TextView artifCertifId;

  @NonNull
  public final TextView artifName;

  @NonNull
  public final TextView businessAddr;

  @NonNull
  public final TextView businesstype;

  /**
   * Typed as the app's RoundRectImageView, like certSide, mchntCertPic and mchntCertPic1, so the
   * element at this id must be that class or a subclass; a view of another type makes bind throw
   * ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final RoundRectImageView certPositive;

  @NonNull
  public final RoundRectImageView certSide;

  @NonNull
  public final TextView dvpByPhone;

  @NonNull
  public final TextView entryAccountNo;

  @NonNull
  public final ImageView imagehange;

  /**
   * Field names are camel-cased forms of the layout ids: legalText reads R.id.legal_text, and
   * linearLegal, linerPictureSh and mchantCd read linear_legal, liner_picture_sh and mchant_cd.
   * Renaming an id in the layout means changing its lookup in bind to match.
   */
  @NonNull
  public final TextView legalText;

  @NonNull
  public final LinearLayout linearLegal;

  @NonNull
  public final LinearLayout linerPictureSh;

  @NonNull
  public final TextView mchantCd;

  @NonNull
  public final TextView mchntAdminName;

  @NonNull
  public final TextView mchntAdminPhone;

  /**
   * Merchant qualification document photo
   */
  @NonNull
  public final RoundRectImageView mchntCertPic;

  @NonNull
  public final RoundRectImageView mchntCertPic1;

  /**
   * Merchant qualification document number
   */
  @NonNull
  public final TextView mchntCertifNo;

  @NonNull
  public final TextView mchntCertifType;

  @NonNull
  public final TextView mchntCertifType1;

  @NonNull
  public final TextView mchntOrgName;

  @NonNull
  public final TextView mchntType;

  /**
   * Not a View but a nested binding, built in bind from the view at R.id.progress as soon as that
   * view is found and before the ids after it are checked.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final TextView refundCheck;

  /**
   * These three containers, at rela_name, relatice_legal and relay_shanhhu, are typed as
   * RelativeLayout, so changing their element class in the layout breaks the assignment in bind.
   */
  @NonNull
  public final RelativeLayout relaName;

  @NonNull
  public final RelativeLayout relaticeLegal;

  @NonNull
  public final RelativeLayout relayShanhhu;

  @NonNull
  public final TextView shanghuText;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView storeAdminName;

  @NonNull
  public final TextView textBusinessAddr;

  @NonNull
  public final TextView textBusinesstype;

  @NonNull
  public final TextView textGuanhu;

  @NonNull
  public final TextView textMchntOrgName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so an element of any widget class at R.id.view_back satisfies the lookup.
   */
  @NonNull
  public final View viewBack;

  /**
   * Only bind calls this, after every lookup has returned non-null, and it only stores references.
   * Arguments are positional, so swapping two of the same type (two TextViews, say) would compile
   * and silently attach fields to the wrong views.
   */
  private ActivityMerchantInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountOpenDate, @NonNull TextView artifCertifId,
      @NonNull TextView artifName, @NonNull TextView businessAddr, @NonNull TextView businesstype,
      @NonNull RoundRectImageView certPositive, @NonNull RoundRectImageView certSide,
      @NonNull TextView dvpByPhone, @NonNull TextView entryAccountNo, @NonNull ImageView imagehange,
      @NonNull TextView legalText, @NonNull LinearLayout linearLegal,
      @NonNull LinearLayout linerPictureSh, @NonNull TextView mchantCd,
      @NonNull TextView mchntAdminName, @NonNull TextView mchntAdminPhone,
      @NonNull RoundRectImageView mchntCertPic, @NonNull RoundRectImageView mchntCertPic1,
      @NonNull TextView mchntCertifNo, @NonNull TextView mchntCertifType,
      @NonNull TextView mchntCertifType1, @NonNull TextView mchntOrgName,
      @NonNull TextView mchntType, @NonNull ProgressIndicatorBinding progress,
      @NonNull TextView refundCheck, @NonNull RelativeLayout relaName,
      @NonNull RelativeLayout relaticeLegal, @NonNull RelativeLayout relayShanhhu,
      @NonNull TextView shanghuText, @NonNull TextView shopName,
      @NonNull TextView storeAdminName, @NonNull TextView textBusinessAddr,
      @NonNull TextView textBusinesstype, @NonNull TextView textGuanhu,
      @NonNull TextView textMchntOrgName, @NonNull Toolbar toolbar, @NonNull View viewBack) {
    this.rootView = rootView;
    this.accountOpenDate = accountOpenDate;
    this.artifCertifId = artifCertifId;
    this.artifName = artifName;
    this.businessAddr = businessAddr;
    this.businesstype = businesstype;
    this.certPositive = certPositive;
    this.certSide = certSide;
    this.dvpByPhone = dvpByPhone;
    this.entryAccountNo = entryAccountNo;
    this.imagehange = imagehange;
    this.legalText = legalText;
    this.linearLegal = linearLegal;
    this.linerPictureSh = linerPictureSh;
    this.mchantCd = mchantCd;
    this.mchntAdminName = mchntAdminName;
    this.mchntAdminPhone = mchntAdminPhone;
    this.mchntCertPic = mchntCertPic;
    this.mchntCertPic1 = mchntCertPic1;
    this.mchntCertifNo = mchntCertifNo;
    this.mchntCertifType = mchntCertifType;
    this.mchntCertifType1 = mchntCertifType1;
    this.mchntOrgName = mchntOrgName;
    this.mchntType = mchntType;
    this.progress = progress;
    this.refundCheck = refundCheck;
    this.relaName = relaName;
    this.relaticeLegal = relaticeLegal;
    this.relayShanhhu = relayShanhhu;
    this.shanghuText = shanghuText;
    this.shopName = shopName;
    this.storeAdminName = storeAdminName;
    this.textBusinessAddr = textBusinessAddr;
    this.textBusinesstype = textBusinesstype;
    this.textGuanhu = textGuanhu;
    this.textMchntOrgName = textMchntOrgName;
    this.toolbar = toolbar;
    this.viewBack = viewBack;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the result is not attached and the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityMerchantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout root itself, which bind
    // needs, rather than parent; parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.activity_merchant_information, parent, false);
    // Attaching is done by hand afterwards, so a true flag requires a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step sets id, searches rootView, and breaks out of the block on null, skipping every
    // later lookup and jumping to the exception. Example: if only R.id.businessAddr is absent, the
    // first three lookups succeed, the fourth breaks with id set to R.id.businessAddr, and that
    // id's resource name appears in the error.
    missingId: {
      id = R.id.accountOpenDate;
      TextView accountOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (accountOpenDate == null) {
        break missingId;
      }

      id = R.id.artifCertifId;
      TextView artifCertifId = ViewBindings.findChildViewById(rootView, id);
      if (artifCertifId == null) {
        break missingId;
      }

      id = R.id.artifName;
      TextView artifName = ViewBindings.findChildViewById(rootView, id);
      if (artifName == null) {
        break missingId;
      }

      id = R.id.businessAddr;
      TextView businessAddr = ViewBindings.findChildViewById(rootView, id);
      if (businessAddr == null) {
        break missingId;
      }

      id = R.id.businesstype;
      TextView businesstype = ViewBindings.findChildViewById(rootView, id);
      if (businesstype == null) {
        break missingId;
      }

      id = R.id.certPositive;
      RoundRectImageView certPositive = ViewBindings.findChildViewById(rootView, id);
      if (certPositive == null) {
        break missingId;
      }

      id = R.id.certSide;
      RoundRectImageView certSide = ViewBindings.findChildViewById(rootView, id);
      if (certSide == null) {
        break missingId;
      }

      id = R.id.dvpByPhone;
      TextView dvpByPhone = ViewBindings.findChildViewById(rootView, id);
      if (dvpByPhone == null) {
        break missingId;
      }

      id = R.id.entryAccountNo;
      TextView entryAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (entryAccountNo == null) {
        break missingId;
      }

      id = R.id.imagehange;
      ImageView imagehange = ViewBindings.findChildViewById(rootView, id);
      if (imagehange == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.linear_legal;
      LinearLayout linearLegal = ViewBindings.findChildViewById(rootView, id);
      if (linearLegal == null) {
        break missingId;
      }

      id = R.id.liner_picture_sh;
      LinearLayout linerPictureSh = ViewBindings.findChildViewById(rootView, id);
      if (linerPictureSh == null) {
        break missingId;
      }

      id = R.id.mchant_cd;
      TextView mchantCd = ViewBindings.findChildViewById(rootView, id);
      if (mchantCd == null) {
        break missingId;
      }

      id = R.id.mchntAdminName;
      TextView mchntAdminName = ViewBindings.findChildViewById(rootView, id);
      if (mchntAdminName == null) {
        break missingId;
      }

      id = R.id.mchntAdminPhone;
      TextView mchntAdminPhone = ViewBindings.findChildViewById(rootView, id);
      if (mchntAdminPhone == null) {
        break missingId;
      }

      id = R.id.mchntCertPic;
      RoundRectImageView mchntCertPic = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertPic == null) {
        break missingId;
      }

      id = R.id.mchntCertPic1;
      RoundRectImageView mchntCertPic1 = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertPic1 == null) {
        break missingId;
      }

      id = R.id.mchntCertifNo;
      TextView mchntCertifNo = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertifNo == null) {
        break missingId;
      }

      id = R.id.mchntCertifType;
      TextView mchntCertifType = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertifType == null) {
        break missingId;
      }

      id = R.id.mchntCertifType1;
      TextView mchntCertifType1 = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertifType1 == null) {
        break missingId;
      }

      id = R.id.mchntOrgName;
      TextView mchntOrgName = ViewBindings.findChildViewById(rootView, id);
      if (mchntOrgName == null) {
        break missingId;
      }

      id = R.id.mchntType;
      TextView mchntType = ViewBindings.findChildViewById(rootView, id);
      if (mchntType == null) {
        break missingId;
      }

      // Looked up as a plain View and then handed to ProgressIndicatorBinding.bind; only the
      // resulting nested binding is kept, not the raw view.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.refundCheck;
      TextView refundCheck = ViewBindings.findChildViewById(rootView, id);
      if (refundCheck == null) {
        break missingId;
      }

      id = R.id.rela_name;
      RelativeLayout relaName = ViewBindings.findChildViewById(rootView, id);
      if (relaName == null) {
        break missingId;
      }

      id = R.id.relatice_legal;
      RelativeLayout relaticeLegal = ViewBindings.findChildViewById(rootView, id);
      if (relaticeLegal == null) {
        break missingId;
      }

      id = R.id.relay_shanhhu;
      RelativeLayout relayShanhhu = ViewBindings.findChildViewById(rootView, id);
      if (relayShanhhu == null) {
        break missingId;
      }

      id = R.id.shanghu_text;
      TextView shanghuText = ViewBindings.findChildViewById(rootView, id);
      if (shanghuText == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.storeAdminName;
      TextView storeAdminName = ViewBindings.findChildViewById(rootView, id);
      if (storeAdminName == null) {
        break missingId;
      }

      id = R.id.text_businessAddr;
      TextView textBusinessAddr = ViewBindings.findChildViewById(rootView, id);
      if (textBusinessAddr == null) {
        break missingId;
      }

      id = R.id.text_businesstype;
      TextView textBusinesstype = ViewBindings.findChildViewById(rootView, id);
      if (textBusinesstype == null) {
        break missingId;
      }

      id = R.id.text_guanhu;
      TextView textGuanhu = ViewBindings.findChildViewById(rootView, id);
      if (textGuanhu == null) {
        break missingId;
      }

      id = R.id.text_mchntOrgName;
      TextView textMchntOrgName = ViewBindings.findChildViewById(rootView, id);
      if (textMchntOrgName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The cast assumes the layout root is a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityMerchantInformationBinding((RelativeLayout) rootView, accountOpenDate,
          artifCertifId, artifName, businessAddr, businesstype, certPositive, certSide, dvpByPhone,
          entryAccountNo, imagehange, legalText, linearLegal, linerPictureSh, mchantCd,
          mchntAdminName, mchntAdminPhone, mchntCertPic, mchntCertPic1, mchntCertifNo,
          mchntCertifType, mchntCertifType1, mchntOrgName, mchntType, binding_progress, refundCheck,
          relaName, relaticeLegal, relayShanhhu, shanghuText, shopName, storeAdminName,
          textBusinessAddr, textBusinesstype, textGuanhu, textMchntOrgName, toolbar, viewBack);
    }
    // Turns the numeric id into its full resource name, package, type and entry, so the message
    // identifies the layout element instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing any required view fails at bind time
    // rather than handing out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
