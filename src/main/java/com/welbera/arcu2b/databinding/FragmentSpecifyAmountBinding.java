/*
 * Gives typed access to the views of R.layout.fragment_specify_amount, whose root is a
 * ConstraintLayout. inflate creates the tree and forwards its root to bind. bind resolves 24
 * required children by id, wraps the view found under R.id.progress in a ProgressIndicatorBinding,
 * and builds the binding through the private constructor. Construction either yields every
 * reference non-null or stops with a NullPointerException naming the first absent id, so no partly
 * filled binding can exist.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.common.ui.MyKeyboard;

/**
 * Final and with only a private constructor, so instances come only from bind, and the fields
 * cannot be reassigned afterwards.
 */
public final class FragmentSpecifyAmountBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, which is why the field and
   * getRoot share that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountAreaa;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final TextView buzhou1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cashierKey;

  @NonNull
  public final TextView cashierValue;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final MyKeyboard keyboard;

  @NonNull
  public final RelativeLayout merchantIcon;

  @NonNull
  public final RelativeLayout merchantIcon1;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  /**
   * Nested binding made from the view under R.id.progress, kept in place of the view itself.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final ConstraintLayout realAmount;

  @NonNull
  public final TextView realAmountKey;

  @NonNull
  public final TextView realAmountValue;

  @NonNull
  public final RelativeLayout relatShopperson;

  @NonNull
  public final RelativeLayout relayBuzhou1;

  @NonNull
  public final RelativeLayout relayPay;

  @NonNull
  public final TextInputLayout textFieldAmount;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAmount;

  /**
   * Takes each view already resolved and null-checked by bind, in the same order as the fields, so
   * nothing here needs its own check.
   */
  private FragmentSpecifyAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountAreaa, @NonNull RelativeLayout btnConfirm,
      @NonNull TextView buzhou1, @NonNull CardView cardView, @NonNull TextView cashierKey,
      @NonNull TextView cashierValue, @NonNull View divider1, @NonNull View divider3,
      @NonNull TextInputEditText etAmount, @NonNull EditText etNote, @NonNull MyKeyboard keyboard,
      @NonNull RelativeLayout merchantIcon, @NonNull RelativeLayout merchantIcon1,
      @NonNull Toolbar myAwesomeToolbar, @NonNull ProgressIndicatorBinding progress,
      @NonNull ConstraintLayout realAmount, @NonNull TextView realAmountKey,
      @NonNull TextView realAmountValue, @NonNull RelativeLayout relatShopperson,
      @NonNull RelativeLayout relayBuzhou1, @NonNull RelativeLayout relayPay,
      @NonNull TextInputLayout textFieldAmount, @NonNull TextView tips,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.amountAreaa = amountAreaa;
    this.btnConfirm = btnConfirm;
    this.buzhou1 = buzhou1;
    this.cardView = cardView;
    this.cashierKey = cashierKey;
    this.cashierValue = cashierValue;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.etAmount = etAmount;
    this.etNote = etNote;
    this.keyboard = keyboard;
    this.merchantIcon = merchantIcon;
    this.merchantIcon1 = merchantIcon1;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.progress = progress;
    this.realAmount = realAmount;
    this.realAmountKey = realAmountKey;
    this.realAmountValue = realAmountValue;
    this.relatShopperson = relatShopperson;
    this.relayBuzhou1 = relayBuzhou1;
    this.relayPay = relayPay;
    this.textFieldAmount = textFieldAmount;
    this.tips = tips;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout handed to bind, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentSpecifyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecifyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because LayoutInflater returns the parent instead of the
    // layout root when attaching, and bind must receive the root; parent is still given so the
    // root's layout params come from it.
    View root = inflater.inflate(R.layout.fragment_specify_amount, parent, false);
    // Adding the root afterwards has the same effect as attaching during inflation. A caller that
    // passes true must also pass a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root in both cases, since the root, not the parent, came back from
    // the inflater.
    return bind(root);
  }

  @NonNull
  public static FragmentSpecifyAmountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // Each failed lookup leaves this labelled block at once, carrying the failing id in id; the
    // return inside is reached only when all lookups succeed.
    missingId: {
      // The order of these lookups decides which id is reported: with both et_note and tips
      // absent, the block is left at et_note, so the message names that one.
      id = R.id.amountAreaa;
      ConstraintLayout amountAreaa = ViewBindings.findChildViewById(rootView, id);
      if (amountAreaa == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RelativeLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.buzhou1;
      TextView buzhou1 = ViewBindings.findChildViewById(rootView, id);
      if (buzhou1 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cashierKey;
      TextView cashierKey = ViewBindings.findChildViewById(rootView, id);
      if (cashierKey == null) {
        break missingId;
      }

      id = R.id.cashierValue;
      TextView cashierValue = ViewBindings.findChildViewById(rootView, id);
      if (cashierValue == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // findChildViewById is generic, so its result is cast to MyKeyboard at this assignment; a
      // view of an unrelated class under R.id.keyboard fails with ClassCastException instead of
      // being treated as missing.
      MyKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.merchantIcon;
      RelativeLayout merchantIcon = ViewBindings.findChildViewById(rootView, id);
      if (merchantIcon == null) {
        break missingId;
      }

      id = R.id.merchantIcon1;
      RelativeLayout merchantIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (merchantIcon1 == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      // Checked as a plain View first, so an absent view under this id reaches the same
      // missing-view error as the rest.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The wrapped binding, not the raw view, is what the constructor receives for the progress
      // field.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.real_amount;
      ConstraintLayout realAmount = ViewBindings.findChildViewById(rootView, id);
      if (realAmount == null) {
        break missingId;
      }

      id = R.id.realAmountKey;
      TextView realAmountKey = ViewBindings.findChildViewById(rootView, id);
      if (realAmountKey == null) {
        break missingId;
      }

      id = R.id.realAmountValue;
      TextView realAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (realAmountValue == null) {
        break missingId;
      }

      id = R.id.relat_shopperson;
      RelativeLayout relatShopperson = ViewBindings.findChildViewById(rootView, id);
      if (relatShopperson == null) {
        break missingId;
      }

      id = R.id.relay_buzhou1;
      RelativeLayout relayBuzhou1 = ViewBindings.findChildViewById(rootView, id);
      if (relayBuzhou1 == null) {
        break missingId;
      }

      id = R.id.relay_pay;
      RelativeLayout relayPay = ViewBindings.findChildViewById(rootView, id);
      if (relayPay == null) {
        break missingId;
      }

      id = R.id.textField_amount;
      TextInputLayout textFieldAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFieldAmount == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type raises
      // ClassCastException here after all child lookups have passed.
      return new FragmentSpecifyAmountBinding((ConstraintLayout) rootView, amountAreaa, btnConfirm,
          buzhou1, cardView, cashierKey, cashierValue, divider1, divider3, etAmount, etNote,
          keyboard, merchantIcon, merchantIcon1, myAwesomeToolbar, binding_progress, realAmount,
          realAmountKey, realAmountValue, relatShopperson, relayBuzhou1, relayPay, textFieldAmount,
          tips, tvAmount);
    }
    // Maps the id to its full name, such as "com.welbera.arcu2b:id/et_amount", so the failure
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so bind never hands back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
