/*
 * Holds typed references to the views of the fragment_input_amount layout, so callers use fields
 * instead of looking views up by id. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each required child id in a fixed order and either passes all 20 views to
 * the private constructor or throws an exception naming the first id it could not find. Every
 * field is final and set once, so a returned instance never holds a null view. The referenced
 * views are the same objects as those in the tree under getRoot, not copies.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welbera.arcu2b.R;

/**
 * Instances come only from the static factories because the constructor is private, and they hold
 * no state beyond the view references.
 */
public final class FragmentInputAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountArea;

  @NonNull
  public final ConstraintLayout amountAreaa;

  @NonNull
  public final RelativeLayout btnConfirm;

  @NonNull
  public final TextView buzhou1;

  @NonNull
  public final TextView cashierKey;

  @NonNull
  public final TextView cashierValue;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView duesKey;

  @NonNull
  public final TextInputEditText etDues;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final RelativeLayout merchantIcon;

  @NonNull
  public final RelativeLayout merchantIcon1;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  @NonNull
  public final ConstraintLayout realAmount;

  @NonNull
  public final TextView realAmountKey;

  @NonNull
  public final TextView realAmountValue;

  @NonNull
  public final RelativeLayout relayBuzhou1;

  @NonNull
  public final TextInputLayout textFieldDues;

  @NonNull
  public final TextView tips;

  /**
   * Receives views that bind has already found and null-checked and does no lookups of its own.
   * The argument order must match the single call in bind, because many parameters share a type
   * and a swap would still compile.
   */
  private FragmentInputAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountArea, @NonNull ConstraintLayout amountAreaa,
      @NonNull RelativeLayout btnConfirm, @NonNull TextView buzhou1, @NonNull TextView cashierKey,
      @NonNull TextView cashierValue, @NonNull View divider1, @NonNull View divider3,
      @NonNull TextView duesKey, @NonNull TextInputEditText etDues, @NonNull EditText etNote,
      @NonNull RelativeLayout merchantIcon, @NonNull RelativeLayout merchantIcon1,
      @NonNull Toolbar myAwesomeToolbar, @NonNull ConstraintLayout realAmount,
      @NonNull TextView realAmountKey, @NonNull TextView realAmountValue,
      @NonNull RelativeLayout relayBuzhou1, @NonNull TextInputLayout textFieldDues,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.amountArea = amountArea;
    this.amountAreaa = amountAreaa;
    this.btnConfirm = btnConfirm;
    this.buzhou1 = buzhou1;
    this.cashierKey = cashierKey;
    this.cashierValue = cashierValue;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.duesKey = duesKey;
    this.etDues = etDues;
    this.etNote = etNote;
    this.merchantIcon = merchantIcon;
    this.merchantIcon1 = merchantIcon1;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.realAmount = realAmount;
    this.realAmountKey = realAmountKey;
    this.realAmountValue = realAmountValue;
    this.relayBuzhou1 = relayBuzhou1;
    this.textFieldDues = textFieldDues;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the views are created detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when the caller asks to attach. With true, LayoutInflater returns
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_input_amount, parent, false);
    // Adding the view by hand keeps root pointing at the layout's own top view while still
    // attaching it when the caller asks.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the checks, so a layout missing any required id fails here with an exception
    // instead of returning a partly filled object.
    return bind(root);
  }

  @NonNull
  public static FragmentInputAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id still holds the id that
    // failed. For example, if amountArea is found but amountAreaa is not, id equals
    // R.id.amountAreaa when control leaves the block.
    missingId: {
      id = R.id.amountArea;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the local's type, so a view of another
      // class with this id raises a ClassCastException instead of a null.
      ConstraintLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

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

      id = R.id.duesKey;
      TextView duesKey = ViewBindings.findChildViewById(rootView, id);
      if (duesKey == null) {
        break missingId;
      }

      id = R.id.et_dues;
      // Requires the et_dues view to be a TextInputEditText, which is stricter than the EditText
      // required for et_note below.
      TextInputEditText etDues = ViewBindings.findChildViewById(rootView, id);
      if (etDues == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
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

      id = R.id.relay_buzhou1;
      RelativeLayout relayBuzhou1 = ViewBindings.findChildViewById(rootView, id);
      if (relayBuzhou1 == null) {
        break missingId;
      }

      id = R.id.textField_dues;
      TextInputLayout textFieldDues = ViewBindings.findChildViewById(rootView, id);
      if (textFieldDues == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The cast throws a ClassCastException if bind
      // was given a view whose class is not ConstraintLayout.
      return new FragmentInputAmountBinding((ConstraintLayout) rootView, amountArea, amountAreaa,
          btnConfirm, buzhou1, cashierKey, cashierValue, divider1, divider3, duesKey, etDues, etNote,
          merchantIcon, merchantIcon1, myAwesomeToolbar, realAmount, realAmountKey, realAmountValue,
          relayBuzhou1, textFieldDues, tips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the readable id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time with a named id means a mismatched layout is caught at once, rather
    // than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
