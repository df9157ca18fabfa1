/*
 * Holds typed references to the views of the fragment_devices layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or by calling bind on a view that was already
 * inflated. bind checks that each required id exists under the root and wraps the included
 * progress view in its own binding. It then passes everything to the private constructor, and the
 * first absent id ends the process with an exception that names it. The fields are final, so one
 * instance always describes the single view tree given to bind.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbera.arcu2b.R;

public final class FragmentDevicesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView equipmentShop;

  @NonNull
  public final TextView equipmentState;

  @NonNull
  public final TextView equipmentType;

  @NonNull
  public final ImageView ivViewNodata;

  @NonNull
  public final RelativeLayout llNoData;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  /**
   * A nested binding for the included progress layout, so its inner views are reached through that
   * binding's fields rather than through a plain View.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relayEquipmentShop;

  @NonNull
  public final RelativeLayout relayEquipmentState;

  @NonNull
  public final RelativeLayout relayEquipmentType;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final LinearLayout selectLinear;

  @NonNull
  public final ImageView view2;

  @NonNull
  public final ImageView viewItem;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup result
   * before calling here.
   */
  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull TextView equipmentShop, @NonNull TextView equipmentState,
      @NonNull TextView equipmentType, @NonNull ImageView ivViewNodata,
      @NonNull RelativeLayout llNoData, @NonNull Toolbar myAwesomeToolbar,
      @NonNull ProgressIndicatorBinding progress, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relayEquipmentShop, @NonNull RelativeLayout relayEquipmentState,
      @NonNull RelativeLayout relayEquipmentType, @NonNull RecyclerView rvDevices,
      @NonNull EditText searchBox, @NonNull LinearLayout selectLinear, @NonNull ImageView view2,
      @NonNull ImageView viewItem) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.equipmentShop = equipmentShop;
    this.equipmentState = equipmentState;
    this.equipmentType = equipmentType;
    this.ivViewNodata = ivViewNodata;
    this.llNoData = llNoData;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.relayEquipmentShop = relayEquipmentShop;
    this.relayEquipmentState = relayEquipmentState;
    this.relayEquipmentType = relayEquipmentType;
    this.rvDevices = rvDevices;
    this.searchBox = searchBox;
    this.selectLinear = selectLinear;
    this.view2 = view2;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes from the
   * XML are not turned into layout parameters.
   */
  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind expects, rather than the parent; a non-null parent is still used to build the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Labeled block with a single exit for failures: each null result breaks out while id still
    // holds the id just tried, and the return inside the block runs only if every lookup
    // succeeded. Example: if searchBox is absent, the earlier lookups pass, id equals
    // R.id.searchBox at the break, and the exception names that id.
    missingId: {
      id = R.id.addButton;
      // findChildViewById returns null when no view under rootView carries the id; assigning the
      // result to a Button local throws ClassCastException if the view found there is another
      // class.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.equipmentShop;
      TextView equipmentShop = ViewBindings.findChildViewById(rootView, id);
      if (equipmentShop == null) {
        break missingId;
      }

      id = R.id.equipmentState;
      TextView equipmentState = ViewBindings.findChildViewById(rootView, id);
      if (equipmentState == null) {
        break missingId;
      }

      id = R.id.equipmentType;
      TextView equipmentType = ViewBindings.findChildViewById(rootView, id);
      if (equipmentType == null) {
        break missingId;
      }

      id = R.id.iv_view_nodata;
      ImageView ivViewNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivViewNodata == null) {
        break missingId;
      }

      id = R.id.ll_noData;
      RelativeLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only its presence is checked here; the included layout's
      // children are resolved by ProgressIndicatorBinding.bind after the null check.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relay_equipmentShop;
      RelativeLayout relayEquipmentShop = ViewBindings.findChildViewById(rootView, id);
      if (relayEquipmentShop == null) {
        break missingId;
      }

      id = R.id.relay_equipmentState;
      RelativeLayout relayEquipmentState = ViewBindings.findChildViewById(rootView, id);
      if (relayEquipmentState == null) {
        break missingId;
      }

      id = R.id.relay_equipmentType;
      RelativeLayout relayEquipmentType = ViewBindings.findChildViewById(rootView, id);
      if (relayEquipmentType == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.select_linear;
      LinearLayout selectLinear = ViewBindings.findChildViewById(rootView, id);
      if (selectLinear == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewItem;
      ImageView viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, addButton, equipmentShop,
          equipmentState, equipmentType, ivViewNodata, llNoData, myAwesomeToolbar,
          binding_progress, refreshLayout, relayEquipmentShop, relayEquipmentState,
          relayEquipmentType, rvDevices, searchBox, selectLinear, view2, viewItem);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
