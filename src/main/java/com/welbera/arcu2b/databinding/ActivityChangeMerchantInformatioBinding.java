/*
 * Binds the activity_change_merchant_informatio layout. It exposes the ConstraintLayout root and
 * 28 child views as final fields: image views (three of them of the RoundRectImageView type), two
 * EditText inputs, layouts, text views, a Toolbar, a plain View and a nested
 * ProgressIndicatorBinding. inflate builds the tree and hands it to bind, which looks up each id
 * in a fixed order. The private constructor is called only after every lookup succeeds, so no
 * field of a built instance is null. The first id not found stops the lookups and is named in a
 * NullPointerException.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.configuration.changeMerchantInformatio.RoundRectImageView;

/**
 * A view binding class for the activity_change_merchant_informatio.xml layout.
 */
public final class ActivityChangeMerchantInformatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundRectImageView, so the view at this id must be of that class. decertPositive,
   * by contrast, is a plain ImageView.
   */
  @NonNull
  public final RoundRectImageView certPositive;

  @NonNull
  public final RoundRectImageView certSide;

  @NonNull
  public final ImageView decertPositive;

  @NonNull
  public final ImageView decertSide;

  @NonNull
  public final ImageView demchntCertPic;

  /**
   * These two editable inputs are only held here; this class never reads or checks their text.
   */
  @NonNull
  public final EditText editUserName;

  @NonNull
  public final EditText editUserTelephone;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageCameraLegalperson;

  @NonNull
  public final ImageView ivFefunck;

  @NonNull
  public final LinearLayout linCertPositive;

  @NonNull
  public final LinearLayout linCertSide;

  @NonNull
  public final LinearLayout linMchntCertPic;

  @NonNull
  public final RoundRectImageView mchntCertPic;

  /**
   * This is a binding, not a View: the included progress layout is wrapped in
   * ProgressIndicatorBinding, and its children are reached through it.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final RelativeLayout relatialShanghuPicture;

  @NonNull
  public final RelativeLayout relayoutUpload;

  @NonNull
  public final RelativeLayout relayoutUploadperson;

  @NonNull
  public final RelativeLayout reltiveXiaowei;

  /**
   * Declared as TextView, so the view at sp_dropdown must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView spDropdown;

  @NonNull
  public final TextView textImage;

  @NonNull
  public final TextView textImagetoo;

  @NonNull
  public final TextView textUploadPictures;

  @NonNull
  public final TextView textUploadPicturesLegalperson;

  @NonNull
  public final TextView texttuikuanImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout uploadInformation;

  /**
   * Declared as a plain View, so a view of any type at this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View view2;

  /**
   * Called only from bind, after all lookups have succeeded. Many parameters share a type, so the
   * argument order in bind must match this list; a swapped pair would still compile.
   */
  private ActivityChangeMerchantInformatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView certPositive, @NonNull RoundRectImageView certSide,
      @NonNull ImageView decertPositive, @NonNull ImageView decertSide,
      @NonNull ImageView demchntCertPic, @NonNull EditText editUserName,
      @NonNull EditText editUserTelephone, @NonNull ImageView imageCamera,
      @NonNull ImageView imageCameraLegalperson, @NonNull ImageView ivFefunck,
      @NonNull LinearLayout linCertPositive, @NonNull LinearLayout linCertSide,
      @NonNull LinearLayout linMchntCertPic, @NonNull RoundRectImageView mchntCertPic,
      @NonNull ProgressIndicatorBinding progress, @NonNull RelativeLayout relatialShanghuPicture,
      @NonNull RelativeLayout relayoutUpload, @NonNull RelativeLayout relayoutUploadperson,
      @NonNull RelativeLayout reltiveXiaowei, @NonNull TextView spDropdown,
      @NonNull TextView textImage, @NonNull TextView textImagetoo,
      @NonNull TextView textUploadPictures, @NonNull TextView textUploadPicturesLegalperson,
      @NonNull TextView texttuikuanImage, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout uploadInformation, @NonNull View view2) {
    this.rootView = rootView;
    this.certPositive = certPositive;
    this.certSide = certSide;
    this.decertPositive = decertPositive;
    this.decertSide = decertSide;
    this.demchntCertPic = demchntCertPic;
    this.editUserName = editUserName;
    this.editUserTelephone = editUserTelephone;
    this.imageCamera = imageCamera;
    this.imageCameraLegalperson = imageCameraLegalperson;
    this.ivFefunck = ivFefunck;
    this.linCertPositive = linCertPositive;
    this.linCertSide = linCertSide;
    this.linMchntCertPic = linMchntCertPic;
    this.mchntCertPic = mchntCertPic;
    this.progress = progress;
    this.relatialShanghuPicture = relatialShanghuPicture;
    this.relayoutUpload = relayoutUpload;
    this.relayoutUploadperson = relayoutUploadperson;
    this.reltiveXiaowei = reltiveXiaowei;
    this.spDropdown = spDropdown;
    this.textImage = textImage;
    this.textImagetoo = textImagetoo;
    this.textUploadPictures = textUploadPictures;
    this.textUploadPicturesLegalperson = textUploadPicturesLegalperson;
    this.texttuikuanImage = texttuikuanImage;
    this.toolbar = toolbar;
    this.uploadInformation = uploadInformation;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityChangeMerchantInformatioBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMerchantInformatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because the inflater never attaches.
    // Attaching is left to addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_change_merchant_informatio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMerchantInformatioBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A null result breaks out of this labeled block
    // with id still naming the missing view, and execution skips to the throw below.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. Example: if
      // both toolbar and view2 are absent, every lookup through texttuikuan_image succeeds, the
      // break happens at toolbar, and view2 is never looked up.
      id = R.id.certPositive;
      // findChildViewById searches below rootView, and its generic result is cast on this
      // assignment. If the view with this id is not a RoundRectImageView, a ClassCastException is
      // thrown instead of the missing-id error.
      RoundRectImageView certPositive = ViewBindings.findChildViewById(rootView, id);
      if (certPositive == null) {
        break missingId;
      }

      id = R.id.certSide;
      RoundRectImageView certSide = ViewBindings.findChildViewById(rootView, id);
      if (certSide == null) {
        break missingId;
      }

      id = R.id.decertPositive;
      ImageView decertPositive = ViewBindings.findChildViewById(rootView, id);
      if (decertPositive == null) {
        break missingId;
      }

      id = R.id.decertSide;
      ImageView decertSide = ViewBindings.findChildViewById(rootView, id);
      if (decertSide == null) {
        break missingId;
      }

      id = R.id.demchntCertPic;
      ImageView demchntCertPic = ViewBindings.findChildViewById(rootView, id);
      if (demchntCertPic == null) {
        break missingId;
      }

      id = R.id.editUserName;
      EditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.editUserTelephone;
      EditText editUserTelephone = ViewBindings.findChildViewById(rootView, id);
      if (editUserTelephone == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_camera_legalperson;
      ImageView imageCameraLegalperson = ViewBindings.findChildViewById(rootView, id);
      if (imageCameraLegalperson == null) {
        break missingId;
      }

      id = R.id.iv_fefunck;
      ImageView ivFefunck = ViewBindings.findChildViewById(rootView, id);
      if (ivFefunck == null) {
        break missingId;
      }

      id = R.id.lin_certPositive;
      LinearLayout linCertPositive = ViewBindings.findChildViewById(rootView, id);
      if (linCertPositive == null) {
        break missingId;
      }

      id = R.id.lin_certSide;
      LinearLayout linCertSide = ViewBindings.findChildViewById(rootView, id);
      if (linCertSide == null) {
        break missingId;
      }

      id = R.id.lin_mchntCertPic;
      LinearLayout linMchntCertPic = ViewBindings.findChildViewById(rootView, id);
      if (linMchntCertPic == null) {
        break missingId;
      }

      id = R.id.mchntCertPic;
      RoundRectImageView mchntCertPic = ViewBindings.findChildViewById(rootView, id);
      if (mchntCertPic == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs only after the null check above, so ProgressIndicatorBinding.bind always
      // receives a view. The included layout's own children are resolved there, not in this
      // method.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.relatial_shanghuPicture;
      RelativeLayout relatialShanghuPicture = ViewBindings.findChildViewById(rootView, id);
      if (relatialShanghuPicture == null) {
        break missingId;
      }

      id = R.id.relayout_upload;
      RelativeLayout relayoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (relayoutUpload == null) {
        break missingId;
      }

      id = R.id.relayout_uploadperson;
      RelativeLayout relayoutUploadperson = ViewBindings.findChildViewById(rootView, id);
      if (relayoutUploadperson == null) {
        break missingId;
      }

      id = R.id.reltive_xiaowei;
      RelativeLayout reltiveXiaowei = ViewBindings.findChildViewById(rootView, id);
      if (reltiveXiaowei == null) {
        break missingId;
      }

      id = R.id.sp_dropdown;
      TextView spDropdown = ViewBindings.findChildViewById(rootView, id);
      if (spDropdown == null) {
        break missingId;
      }

      id = R.id.text_image;
      TextView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.text_imagetoo;
      TextView textImagetoo = ViewBindings.findChildViewById(rootView, id);
      if (textImagetoo == null) {
        break missingId;
      }

      id = R.id.text_upload_pictures;
      TextView textUploadPictures = ViewBindings.findChildViewById(rootView, id);
      if (textUploadPictures == null) {
        break missingId;
      }

      id = R.id.text_upload_pictures_legalperson;
      TextView textUploadPicturesLegalperson = ViewBindings.findChildViewById(rootView, id);
      if (textUploadPicturesLegalperson == null) {
        break missingId;
      }

      id = R.id.texttuikuan_image;
      TextView texttuikuanImage = ViewBindings.findChildViewById(rootView, id);
      if (texttuikuanImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadInformation;
      RelativeLayout uploadInformation = ViewBindings.findChildViewById(rootView, id);
      if (uploadInformation == null) {
        break missingId;
      }

      id = R.id.view2;
      // No cast applies to a plain View, so this lookup fails only when the id is absent.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. binding_progress is passed in
      // place of the raw progress view, in the constructor's parameter order.
      return new ActivityChangeMerchantInformatioBinding((ConstraintLayout) rootView, certPositive,
          certSide, decertPositive, decertSide, demchntCertPic, editUserName, editUserTelephone,
          imageCamera, imageCameraLegalperson, ivFefunck, linCertPositive, linCertSide,
          linMchntCertPic, mchntCertPic, binding_progress, relatialShanghuPicture, relayoutUpload,
          relayoutUploadperson, reltiveXiaowei, spDropdown, textImage, textImagetoo,
          textUploadPictures, textUploadPicturesLegalperson, texttuikuanImage, toolbar,
          uploadInformation, view2);
    }
    // getResourceName gives the full package:type/entry name. If certPositive were missing, for
    // example, the message would end with ":id/certPositive".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
