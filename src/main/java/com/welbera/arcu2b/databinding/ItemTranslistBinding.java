/*
 * Binds the item_translist layout: a LinearLayout root with six TextViews, for channel type, staff
 * ID, announcement text, time, amount and status. inflate creates the tree and calls bind. bind
 * finds the six children by ID one after another and builds the binding only when all are present;
 * otherwise it throws, naming the first ID that failed.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemTranslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelType;

  @NonNull
  public final TextView staffId;

  @NonNull
  public final TextView textAnnouncement;

  @NonNull
  public final TextView textNewsTime;

  @NonNull
  public final TextView transAmount;

  @NonNull
  public final TextView transStatus;

  private ItemTranslistBinding(@NonNull LinearLayout rootView, @NonNull TextView channelType,
      @NonNull TextView staffId, @NonNull TextView textAnnouncement, @NonNull TextView textNewsTime,
      @NonNull TextView transAmount, @NonNull TextView transStatus) {
    this.rootView = rootView;
    this.channelType = channelType;
    this.staffId = staffId;
    this.textAnnouncement = textAnnouncement;
    this.textNewsTime = textNewsTime;
    this.transAmount = transAmount;
    this.transStatus = transStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the row is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static ItemTranslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; parent only supplies layout params, and the
    // explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.item_translist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order channelType, staffId, text_announcement, text_newsTime,
    // transAmount, transStatus, and the first null ends the scan. If text_newsTime and transStatus
    // are both absent, the message names only text_newsTime.
    missingId: {
      id = R.id.channelType;
      TextView channelType = ViewBindings.findChildViewById(rootView, id);
      if (channelType == null) {
        break missingId;
      }

      id = R.id.staffId;
      TextView staffId = ViewBindings.findChildViewById(rootView, id);
      if (staffId == null) {
        break missingId;
      }

      id = R.id.text_announcement;
      TextView textAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (textAnnouncement == null) {
        break missingId;
      }

      id = R.id.text_newsTime;
      TextView textNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (textNewsTime == null) {
        break missingId;
      }

      id = R.id.transAmount;
      TextView transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }

      id = R.id.transStatus;
      TextView transStatus = ViewBindings.findChildViewById(rootView, id);
      if (transStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; all six are TextViews, so a
      // swapped pair still compiles but assigns a view to the wrong field.
      return new ItemTranslistBinding((LinearLayout) rootView, channelType, staffId,
          textAnnouncement, textNewsTime, transAmount, transStatus);
    }
    // Reached only through a break, with id holding the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
