/*
 * Inflates or wraps the item_information layout, a LinearLayout root holding a plain view, a
 * RelativeLayout and two text views, and resolves all four by id into final fields. Calls flow
 * from either inflate overload into bind, which searches line, re_show, tx_data and tx_name in
 * that order. The instance is built only when all four are found; otherwise a NullPointerException
 * names the first missing id.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout reShow;

  @NonNull
  public final TextView txData;

  @NonNull
  public final TextView txName;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private ItemInformationBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RelativeLayout reShow, @NonNull TextView txData, @NonNull TextView txName) {
    this.rootView = rootView;
    this.line = line;
    this.reShow = reShow;
    this.txData = txData;
    this.txName = txName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attachment happens only when requested, and a true flag with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If re_show is absent, id holds R.id.re_show when the block is left, and tx_data and tx_name
    // are not searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.re_show;
      RelativeLayout reShow = ViewBindings.findChildViewById(rootView, id);
      if (reShow == null) {
        break missingId;
      }

      id = R.id.tx_data;
      TextView txData = ViewBindings.findChildViewById(rootView, id);
      if (txData == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = ViewBindings.findChildViewById(rootView, id);
      if (txName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new ItemInformationBinding((LinearLayout) rootView, line, reShow, txData, txName);
    }
    // Names the failed id in the exception message through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
