/*
 * Wraps R.layout.ispinner_tem_drapdown, whose root is itself a TextView, so bind does no child
 * lookups: it casts the root and exposes that one view through both getRoot and itemTextname.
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

public final class IspinnerTemDrapdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTextname;

  private IspinnerTemDrapdownBinding(@NonNull TextView rootView, @NonNull TextView itemTextname) {
    this.rootView = rootView;
    this.itemTextname = itemTextname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IspinnerTemDrapdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspinnerTemDrapdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ispinner_tem_drapdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspinnerTemDrapdownBinding bind(@NonNull View rootView) {
    // This explicit check is the only null failure path, since there is no child id to look up and
    // report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a TextView fails with ClassCastException.
    TextView itemTextname = (TextView) rootView;

    return new IspinnerTemDrapdownBinding((TextView) rootView, itemTextname);
  }
}
