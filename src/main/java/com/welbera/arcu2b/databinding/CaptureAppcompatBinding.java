/*
 * Binds the capture_appcompat layout: a DecoratedBarcodeView from the ZXing embedded library, a
 * toolbar, an ImageView and a TextView under a RelativeLayout root. inflate builds the layout and
 * hands its root to bind. bind finds the four views in a fixed order and throws a
 * NullPointerException naming the first absent id. Otherwise it passes them to the private
 * constructor, which stores them in the public final fields.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.welbera.arcu2b.R;

public final class CaptureAppcompatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLight;

  /**
   * Declared as the appcompat Toolbar, so the view with id my_awesome_toolbar must be that class
   * or a subclass for the typed lookup to succeed.
   */
  @NonNull
  public final Toolbar myAwesomeToolbar;

  @NonNull
  public final TextView switchFlashlight;

  /**
   * The barcode view is looked up last, so if it and an earlier view are both absent, the message
   * names the earlier one.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private CaptureAppcompatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLight,
      @NonNull Toolbar myAwesomeToolbar, @NonNull TextView switchFlashlight,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureAppcompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureAppcompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; it is attached below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.capture_appcompat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureAppcompatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow field order: iv_light, my_awesome_toolbar, switch_flashlight,
      // zxing_barcode_scanner. With iv_light present and switch_flashlight missing, id ends as
      // switch_flashlight.
      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      TextView switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Reached only once all four views are found; the root must be a RelativeLayout for the
      // cast.
      return new CaptureAppcompatBinding((RelativeLayout) rootView, ivLight, myAwesomeToolbar,
          switchFlashlight, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
