/*
 * Gives typed access to the barcode-showing screen. The RelativeLayout root holds a toolbar,
 * merchant name and icon, amount and dues text, a barcode image, countdown, tips and caution text,
 * a refresh image, further icon images, dividers, a FrameLayout under transactionProgress and an
 * included progress indicator. Callers inflate with either inflate method, both ending in bind, or
 * they call bind on an existing tree. bind checks each child in a fixed order and calls the
 * private constructor only when all are present, so no View field of an instance is null.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.ui.CircleImageView;

public final class FragmentBarcodeShowingBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is reached only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView arcuPayIcon;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView caution;

  @NonNull
  public final ImageView cautionIcon;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView duesKey;

  @NonNull
  public final TextView duesValue;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as the project's CircleImageView. The view under R.id.merchantIcon must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView merchantIcon;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  /**
   * A nested binding for the included progress layout, not a View. Its children are reached
   * through this object.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView tips;

  /**
   * A plain FrameLayout with its own ID, separate from the progress binding above. Changing one
   * does not touch the other.
   */
  @NonNull
  public final FrameLayout transactionProgress;

  @NonNull
  public final ImageView unionPayIcon;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ImageView wechatPayIcon;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every lookup
   * returned non-null.
   */
  private FragmentBarcodeShowingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alipayIcon, @NonNull TextView amount, @NonNull ImageView arcuPayIcon,
      @NonNull ImageView barcode, @NonNull TextView caution, @NonNull ImageView cautionIcon,
      @NonNull TextView countdown, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextView duesKey, @NonNull TextView duesValue, @NonNull ImageView imageView,
      @NonNull CircleImageView merchantIcon, @NonNull TextView merchantName,
      @NonNull Toolbar myAwesomeToolbar, @NonNull ProgressIndicatorBinding progress,
      @NonNull ImageView refreshButton, @NonNull TextView tips,
      @NonNull FrameLayout transactionProgress, @NonNull ImageView unionPayIcon,
      @NonNull View viewLine, @NonNull ImageView wechatPayIcon) {
    this.rootView = rootView;
    this.alipayIcon = alipayIcon;
    this.amount = amount;
    this.arcuPayIcon = arcuPayIcon;
    this.barcode = barcode;
    this.caution = caution;
    this.cautionIcon = cautionIcon;
    this.countdown = countdown;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.duesKey = duesKey;
    this.duesValue = duesValue;
    this.imageView = imageView;
    this.merchantIcon = merchantIcon;
    this.merchantName = merchantName;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.progress = progress;
    this.refreshButton = refreshButton;
    this.tips = tips;
    this.transactionProgress = transactionProgress;
    this.unionPayIcon = unionPayIcon;
    this.viewLine = viewLine;
    this.wechatPayIcon = wechatPayIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeShowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_* attributes have no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeShowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing the parent still lets the inflater create layout
    // params for the root from the parent's type.
    View root = inflater.inflate(R.layout.fragment_barcode_showing, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeShowingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before every lookup, so on a break it holds the failing ID. For example, if
    // tips is absent, the eighteen lookups before it succeed, id equals R.id.tips, and the later
    // ones never run.
    missingId: {
      id = R.id.alipayIcon;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.arcuPayIcon;
      ImageView arcuPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (arcuPayIcon == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.caution;
      TextView caution = ViewBindings.findChildViewById(rootView, id);
      if (caution == null) {
        break missingId;
      }

      id = R.id.cautionIcon;
      ImageView cautionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cautionIcon == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.duesKey;
      TextView duesKey = ViewBindings.findChildViewById(rootView, id);
      if (duesKey == null) {
        break missingId;
      }

      id = R.id.duesValue;
      TextView duesValue = ViewBindings.findChildViewById(rootView, id);
      if (duesValue == null) {
        break missingId;
      }

      // The ID uses underscores (image_view) while the field uses camel case (imageView). The same
      // holds for view_line and my_awesome_toolbar, so search by the ID spelling when editing the
      // layout.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.merchantIcon;
      // The target type comes from the local's declared class. A view of another class under this
      // ID fails with ClassCastException, not with the missing-view error.
      CircleImageView merchantIcon = ViewBindings.findChildViewById(rootView, id);
      if (merchantIcon == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because it roots an included layout. ProgressIndicatorBinding.bind
      // resolves its children next, and any exception it throws propagates from here.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.transactionProgress;
      // Must be a FrameLayout or a subclass, for the same typed-assignment reason as the other
      // lookups.
      FrameLayout transactionProgress = ViewBindings.findChildViewById(rootView, id);
      if (transactionProgress == null) {
        break missingId;
      }

      id = R.id.unionPayIcon;
      ImageView unionPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (unionPayIcon == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wechatPayIcon;
      ImageView wechatPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayIcon == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast throws ClassCastException
      // if the root of the tree is another class.
      return new FragmentBarcodeShowingBinding((RelativeLayout) rootView, alipayIcon, amount,
          arcuPayIcon, barcode, caution, cautionIcon, countdown, divider1, divider2, duesKey,
          duesValue, imageView, merchantIcon, merchantName, myAwesomeToolbar, binding_progress,
          refreshButton, tips, transactionProgress, unionPayIcon, viewLine, wechatPayIcon);
    }
    // Converts the failing integer into its package:type/entry name, such as <package>:id/tips. An
    // ID unknown to the resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported. Later missing views show up one at a
    // time as each earlier one is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
