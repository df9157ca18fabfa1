/*
 * Binds the spinner_item_main layout, whose root is itself a TextView, so no children are looked
 * up. Inflating passes that root to bind, which rejects null and then exposes the same TextView
 * both as the root and as itemTextname.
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

public final class SpinnerItemMainBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTextname;

  private SpinnerItemMainBinding(@NonNull TextView rootView, @NonNull TextView itemTextname) {
    this.rootView = rootView;
    this.itemTextname = itemTextname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMainBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup runs here that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView itemTextname = (TextView) rootView;

    return new SpinnerItemMainBinding((TextView) rootView, itemTextname);
  }
}
