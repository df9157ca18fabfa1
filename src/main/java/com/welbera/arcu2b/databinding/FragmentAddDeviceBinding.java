/*
 * Gives typed access to the add-device screen's views: a button, a toolbar, text labels, two
 * editable fields, guidelines, dividers and an included progress indicator. Callers can inflate
 * the layout with either inflate method, both of which end in bind, or they can call bind on a
 * view tree they already hold. bind resolves every child by ID in a fixed order and passes them
 * all to the private constructor. An instance therefore exists only when every listed view was
 * found, and the layout's top element must be a ConstraintLayout for the final cast to succeed.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentAddDeviceBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is reached only through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  @NonNull
  public final TextView noteKey;

  @NonNull
  public final EditText noteValue;

  /**
   * This is not a View but the binding of the included progress layout. It is built by
   * ProgressIndicatorBinding.bind from the view found under R.id.progress, and the included
   * layout's children are reached through this object.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final TextView scanKey;

  @NonNull
  public final TextView scanValue;

  @NonNull
  public final TextView shopKey;

  @NonNull
  public final TextView shopValue;

  @NonNull
  public final TextView snCodeKey;

  @NonNull
  public final EditText snCodeValue;

  /**
   * Private, so instances come only from bind, which passes each argument after its own null
   * check. The final fields are set once here and never reassigned.
   */
  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider4,
      @NonNull View divider5, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Toolbar myAwesomeToolbar, @NonNull TextView noteKey, @NonNull EditText noteValue,
      @NonNull ProgressIndicatorBinding progress, @NonNull TextView scanKey,
      @NonNull TextView scanValue, @NonNull TextView shopKey, @NonNull TextView shopValue,
      @NonNull TextView snCodeKey, @NonNull EditText snCodeValue) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.noteKey = noteKey;
    this.noteValue = noteValue;
    this.progress = progress;
    this.scanKey = scanKey;
    this.scanValue = scanValue;
    this.shopKey = shopKey;
    this.shopValue = shopValue;
    this.snCodeKey = snCodeKey;
    this.snCodeValue = snCodeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. When attachToParent was false, the caller must
    // add this view to a container itself.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build params
   * from. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. Handing over the parent still lets the
    // inflater build layout params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root itself rather than the parent, and does so after any attachment has
    // taken place.
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if divider2 is absent, confirm and divider1 succeed, id equals R.id.divider2 at the
    // break, and no later lookup runs.
    missingId: {
      id = R.id.confirm;
      // The lookup's generic return takes the type of the local it is assigned to. A view with
      // this ID but of an unrelated class therefore raises ClassCastException here, not the
      // missing-view error.
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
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

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.noteKey;
      TextView noteKey = ViewBindings.findChildViewById(rootView, id);
      if (noteKey == null) {
        break missingId;
      }

      id = R.id.noteValue;
      EditText noteValue = ViewBindings.findChildViewById(rootView, id);
      if (noteValue == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because it is the root of an included layout. Its children are
      // resolved by the nested bind call next, and any exception from that call propagates out of
      // this method.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.scanKey;
      TextView scanKey = ViewBindings.findChildViewById(rootView, id);
      if (scanKey == null) {
        break missingId;
      }

      id = R.id.scanValue;
      TextView scanValue = ViewBindings.findChildViewById(rootView, id);
      if (scanValue == null) {
        break missingId;
      }

      id = R.id.shopKey;
      TextView shopKey = ViewBindings.findChildViewById(rootView, id);
      if (shopKey == null) {
        break missingId;
      }

      id = R.id.shopValue;
      TextView shopValue = ViewBindings.findChildViewById(rootView, id);
      if (shopValue == null) {
        break missingId;
      }

      id = R.id.snCodeKey;
      TextView snCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (snCodeKey == null) {
        break missingId;
      }

      id = R.id.snCodeValue;
      EditText snCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (snCodeValue == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The ConstraintLayout cast throws
      // ClassCastException if the tree's root is some other class.
      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, confirm, divider1, divider2,
          divider4, divider5, guidelineEnd, guidelineStart, myAwesomeToolbar, noteKey, noteValue,
          binding_progress, scanKey, scanValue, shopKey, shopValue, snCodeKey, snCodeValue);
    }
    // getResourceName turns the failing integer into its full package:type/entry name, such as
    // <package>:id/divider2, so the message is readable. An ID unknown to the resources makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, because the block is left at the
    // first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
