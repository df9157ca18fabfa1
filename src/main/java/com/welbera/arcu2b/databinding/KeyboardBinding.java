/*
 * Binds the keyboard layout, a ConstraintLayout holding 26 required children: key0 to key9, the
 * keys keyAdd, keySubtract, keyMultiply, keyDivide, keyEqual, keyDot, keyClear and keyScan, the
 * ImageView keyBackspace, four horizontal dividers and three vertical dividers. inflate creates
 * the tree and passes it to bind. bind looks up each child by ID in declaration order and stops at
 * the first one missing, throwing with its resource name. Once constructed, every field refers to
 * a view found under the root.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class KeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View horizontalDivider1;

  @NonNull
  public final View horizontalDivider2;

  @NonNull
  public final View horizontalDivider3;

  @NonNull
  public final View horizontalDivider4;

  /**
   * key0 through key9 are resolved from the IDs key_0 through key_9 respectively.
   */
  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final TextView keyAdd;

  /**
   * keyBackspace is the only key typed as ImageView; every other key is a TextView, so text can be
   * set on each key except this one.
   */
  @NonNull
  public final ImageView keyBackspace;

  @NonNull
  public final TextView keyClear;

  @NonNull
  public final TextView keyDivide;

  @NonNull
  public final TextView keyDot;

  @NonNull
  public final TextView keyEqual;

  @NonNull
  public final TextView keyMultiply;

  @NonNull
  public final TextView keyScan;

  @NonNull
  public final TextView keySubtract;

  /**
   * The three vertical dividers are looked up last in bind.
   */
  @NonNull
  public final View verticalDivider1;

  @NonNull
  public final View verticalDivider2;

  @NonNull
  public final View verticalDivider3;

  /**
   * Takes all 26 views positionally. The single call in bind must pass them in exactly this order,
   * and because most of them share a type, a swapped pair still compiles but wires the wrong view
   * to a field.
   */
  private KeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull View horizontalDivider1,
      @NonNull View horizontalDivider2, @NonNull View horizontalDivider3,
      @NonNull View horizontalDivider4, @NonNull TextView key0, @NonNull TextView key1,
      @NonNull TextView key2, @NonNull TextView key3, @NonNull TextView key4, @NonNull TextView key5,
      @NonNull TextView key6, @NonNull TextView key7, @NonNull TextView key8, @NonNull TextView key9,
      @NonNull TextView keyAdd, @NonNull ImageView keyBackspace, @NonNull TextView keyClear,
      @NonNull TextView keyDivide, @NonNull TextView keyDot, @NonNull TextView keyEqual,
      @NonNull TextView keyMultiply, @NonNull TextView keyScan, @NonNull TextView keySubtract,
      @NonNull View verticalDivider1, @NonNull View verticalDivider2,
      @NonNull View verticalDivider3) {
    this.rootView = rootView;
    this.horizontalDivider1 = horizontalDivider1;
    this.horizontalDivider2 = horizontalDivider2;
    this.horizontalDivider3 = horizontalDivider3;
    this.horizontalDivider4 = horizontalDivider4;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyAdd = keyAdd;
    this.keyBackspace = keyBackspace;
    this.keyClear = keyClear;
    this.keyDivide = keyDivide;
    this.keyDot = keyDot;
    this.keyEqual = keyEqual;
    this.keyMultiply = keyMultiply;
    this.keyScan = keyScan;
    this.keySubtract = keySubtract;
    this.verticalDivider1 = verticalDivider1;
    this.verticalDivider2 = verticalDivider2;
    this.verticalDivider3 = verticalDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving an unattached keyboard with no parent layout
   * params.
   */
  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so attachment happens only in the addView branch
    // below, and parent contributes just layout params.
    View root = inflater.inflate(R.layout.keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order: horizontal dividers, then the keys, then vertical dividers. The
    // first null breaks out with id still set; for example, if key_3 and key_scan are both
    // missing, only key_3 is reported, because key_3 is checked first.
    missingId: {
      id = R.id.horizontal_divider1;
      View horizontalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider1 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider2;
      View horizontalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider2 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider3;
      View horizontalDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider3 == null) {
        break missingId;
      }

      id = R.id.horizontal_divider4;
      View horizontalDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider4 == null) {
        break missingId;
      }

      // Each digit key must be a TextView; findChildViewById infers the type from the assignment,
      // so a view of another type under this ID fails with ClassCastException rather than the
      // missing-ID error.
      id = R.id.key_0;
      TextView key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      TextView key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      TextView key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      TextView key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      TextView key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      TextView key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      TextView key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      TextView key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      TextView key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      TextView key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.key_add;
      TextView keyAdd = ViewBindings.findChildViewById(rootView, id);
      if (keyAdd == null) {
        break missingId;
      }

      // Here the inferred type is ImageView, so the view with key_backspace must be an ImageView
      // or the assignment throws ClassCastException.
      id = R.id.key_backspace;
      ImageView keyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (keyBackspace == null) {
        break missingId;
      }

      id = R.id.key_clear;
      TextView keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      id = R.id.key_divide;
      TextView keyDivide = ViewBindings.findChildViewById(rootView, id);
      if (keyDivide == null) {
        break missingId;
      }

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.key_equal;
      TextView keyEqual = ViewBindings.findChildViewById(rootView, id);
      if (keyEqual == null) {
        break missingId;
      }

      id = R.id.key_multiply;
      TextView keyMultiply = ViewBindings.findChildViewById(rootView, id);
      if (keyMultiply == null) {
        break missingId;
      }

      id = R.id.key_scan;
      TextView keyScan = ViewBindings.findChildViewById(rootView, id);
      if (keyScan == null) {
        break missingId;
      }

      id = R.id.key_subtract;
      TextView keySubtract = ViewBindings.findChildViewById(rootView, id);
      if (keySubtract == null) {
        break missingId;
      }

      // Missing vertical dividers are reported only after all keys have been found.
      id = R.id.vertical_divider1;
      View verticalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider1 == null) {
        break missingId;
      }

      id = R.id.vertical_divider2;
      View verticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider2 == null) {
        break missingId;
      }

      id = R.id.vertical_divider3;
      View verticalDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws even when all 26 children
      // were found.
      return new KeyboardBinding((ConstraintLayout) rootView, horizontalDivider1,
          horizontalDivider2, horizontalDivider3, horizontalDivider4, key0, key1, key2, key3, key4,
          key5, key6, key7, key8, key9, keyAdd, keyBackspace, keyClear, keyDivide, keyDot, keyEqual,
          keyMultiply, keyScan, keySubtract, verticalDivider1, verticalDivider2, verticalDivider3);
    }
    // Reached only via a break, so id is the first missing ID; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
