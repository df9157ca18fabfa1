/*
 * Wraps the item_drapdown layout, whose root is a single TextView, and exposes that same view both
 * as the root and as itemTextname.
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

public final class ItemDrapdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTextname;

  private ItemDrapdownBinding(@NonNull TextView rootView, @NonNull TextView itemTextname) {
    this.rootView = rootView;
    this.itemTextname = itemTextname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrapdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from it, but attaches only when attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_drapdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrapdownBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is rejected explicitly instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so no id search is made. A root of any other type throws
    // ClassCastException.
    TextView itemTextname = (TextView) rootView;

    return new ItemDrapdownBinding((TextView) rootView, itemTextname);
  }
}
