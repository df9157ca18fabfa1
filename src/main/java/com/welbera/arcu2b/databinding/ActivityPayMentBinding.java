/*
 * Holds typed references to the views of the activity_pay_ment layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up nine required views by id, in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it; otherwise it passes all nine to the private
 * constructor. Every field is final and is set once there.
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

public final class ActivityPayMentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held as a LinearLayout because bind casts the root to that type;
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icPayment;

  @NonNull
  public final ImageView icPaymentAuthention;

  @NonNull
  public final TextView pointAtWay;

  @NonNull
  public final TextView pointToast;

  @NonNull
  public final RelativeLayout saveThepayment;

  @NonNull
  public final TextView textLiebiao2;

  @NonNull
  public final TextView textStep1;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only caller is bind, and only after each of the nine lookups has returned
   * non-null.
   */
  private ActivityPayMentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icPayment,
      @NonNull ImageView icPaymentAuthention, @NonNull TextView pointAtWay,
      @NonNull TextView pointToast, @NonNull RelativeLayout saveThepayment,
      @NonNull TextView textLiebiao2, @NonNull TextView textStep1, @NonNull TextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.icPayment = icPayment;
    this.icPaymentAuthention = icPaymentAuthention;
    this.pointAtWay = pointAtWay;
    this.pointToast = pointToast;
    this.saveThepayment = saveThepayment;
    this.textLiebiao2 = textLiebiao2;
    this.textStep1 = textStep1;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * calls without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // the parent while attaching is left to the check below. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_pay_ment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already added to the parent before bind runs, so a
    // missing view throws after the attach has happened.
    return bind(root);
  }

  @NonNull
  public static ActivityPayMentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable holds exactly the
      // failing id. The checks run in field order, so with both point_at_way and toolbar missing,
      // the message names point_at_way.
      id = R.id.ic_payment;
      ImageView icPayment = ViewBindings.findChildViewById(rootView, id);
      if (icPayment == null) {
        break missingId;
      }

      id = R.id.ic_payment_authention;
      ImageView icPaymentAuthention = ViewBindings.findChildViewById(rootView, id);
      if (icPaymentAuthention == null) {
        break missingId;
      }

      id = R.id.point_at_way;
      TextView pointAtWay = ViewBindings.findChildViewById(rootView, id);
      if (pointAtWay == null) {
        break missingId;
      }

      id = R.id.point_toast;
      TextView pointToast = ViewBindings.findChildViewById(rootView, id);
      if (pointToast == null) {
        break missingId;
      }

      id = R.id.save_thepayment;
      RelativeLayout saveThepayment = ViewBindings.findChildViewById(rootView, id);
      if (saveThepayment == null) {
        break missingId;
      }

      id = R.id.text_liebiao2;
      TextView textLiebiao2 = ViewBindings.findChildViewById(rootView, id);
      if (textLiebiao2 == null) {
        break missingId;
      }

      id = R.id.text_step1;
      TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textStep1 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The layout's root must be a LinearLayout;
      // any other root type fails here with ClassCastException instead of the missing-view
      // message.
      return new ActivityPayMentBinding((LinearLayout) rootView, icPayment, icPaymentAuthention,
          pointAtWay, pointToast, saveThepayment, textLiebiao2, textStep1, textTitle, toolbar);
    }
    // Turns the numeric id into its resource name, such as com.welbera.arcu2b:id/toolbar, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only through a break, because the labeled block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
