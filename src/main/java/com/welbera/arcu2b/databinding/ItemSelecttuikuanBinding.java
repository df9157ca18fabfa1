/*
 * Wraps the item_selecttuikuan layout, whose root is a bare TextView, so the binding exposes only
 * that view through getRoot and needs no lookups by ID.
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

public final class ItemSelecttuikuanBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSelecttuikuanBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelecttuikuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelecttuikuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachment happens only through the addView branch
    // below.
    View root = inflater.inflate(R.layout.item_selecttuikuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelecttuikuanBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below unchanged and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new ItemSelecttuikuanBinding((TextView) rootView);
  }
}
