/*
 * Binds the devices_listview_popu layout: a RelativeLayout root with one required ListView,
 * devices_listview_bg. inflate builds the layout and calls bind. bind returns the binding when
 * that list is found and throws a NullPointerException naming the id when it is not.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class DevicesListviewPopuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child view exposed; callers reach it here instead of looking it up by id.
   */
  @NonNull
  public final ListView devicesListviewBg;

  private DevicesListviewPopuBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView devicesListviewBg) {
    this.rootView = rootView;
    this.devicesListviewBg = devicesListviewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesListviewPopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesListviewPopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.devices_listview_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesListviewPopuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.devices_listview_bg;
      // With a single lookup, a failure can only report devices_listview_bg.
      ListView devicesListviewBg = ViewBindings.findChildViewById(rootView, id);
      if (devicesListviewBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new DevicesListviewPopuBinding((RelativeLayout) rootView, devicesListviewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
