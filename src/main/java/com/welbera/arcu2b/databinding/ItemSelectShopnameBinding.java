/*
 * Wraps the item_select_shopname layout, whose root is itself a single TextView, so bind needs no
 * child lookups and never reports a missing ID.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbera.arcu2b.R;

public final class ItemSelectShopnameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemText;

  private ItemSelectShopnameBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectShopnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectShopnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_select_shopname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectShopnameBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView, so without this check a null would pass both casts and be
    // stored, leaving the fields null despite their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemText and the root are the same TextView object, so any change made through either field
    // affects one view.
    TextView itemText = (TextView) rootView;

    return new ItemSelectShopnameBinding((TextView) rootView, itemText);
  }
}
