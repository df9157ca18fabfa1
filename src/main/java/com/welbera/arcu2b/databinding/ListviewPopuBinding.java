/*
 * Binds the listview_popu layout, a LinearLayout root holding an ImageView, listviewBack, and a
 * ListView, listviewBg. Both inflate overloads finish by calling bind. bind resolves the two
 * children by ID, listviewBack first, and either returns a binding with both fields set or throws
 * a NullPointerException naming the first missing ID, so callers never see a partially filled
 * binding.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ListviewPopuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listviewBack;

  /**
   * The ListView is exposed directly, so callers set its adapter and listeners through this field.
   */
  @NonNull
  public final ListView listviewBg;

  private ListviewPopuBinding(@NonNull LinearLayout rootView, @NonNull ImageView listviewBack,
      @NonNull ListView listviewBg) {
    this.rootView = rootView;
    this.listviewBack = listviewBack;
    this.listviewBg = listviewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; the explicit addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listview_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPopuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id naming that view; if listview_back is absent, listview_bg
    // is never looked up.
    missingId: {
      id = R.id.listview_back;
      ImageView listviewBack = ViewBindings.findChildViewById(rootView, id);
      if (listviewBack == null) {
        break missingId;
      }

      id = R.id.listview_bg;
      ListView listviewBg = ViewBindings.findChildViewById(rootView, id);
      if (listviewBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ListviewPopuBinding((LinearLayout) rootView, listviewBack, listviewBg);
    }
    // Runs only on the failure path and converts the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
