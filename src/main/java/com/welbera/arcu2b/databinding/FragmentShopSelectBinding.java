/*
 * Binds the shop-selection fragment layout, under a FrameLayout root, to a confirm Button, a
 * RecyclerView and a nested progress binding. bind finds the progress view by id and wraps it with
 * ProgressIndicatorBinding.bind, so callers reach that section's views through the progress field.
 * Any absent id ends bind with an exception naming it.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentShopSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirm;

  /**
   * Holds a binding for the progress section rather than the raw view, so its children are reached
   * as progress followed by the field name.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final RecyclerView rvShops;

  private FragmentShopSelectBinding(@NonNull FrameLayout rootView, @NonNull Button confirm,
      @NonNull ProgressIndicatorBinding progress, @NonNull RecyclerView rvShops) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.progress = progress;
    this.rvShops = rvShops;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent only lends layout parameters, and
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.fragment_shop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block jumps to the exception, so the return is reached only
    // when confirm, progress and rv_shops were all found.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View, because it is only passed on to the nested binding and never stored
      // itself.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check above, so ProgressIndicatorBinding.bind is never given a
      // null view.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.rv_shops;
      RecyclerView rvShops = ViewBindings.findChildViewById(rootView, id);
      if (rvShops == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new FragmentShopSelectBinding((FrameLayout) rootView, confirm, binding_progress,
          rvShops);
    }
    // The exception names the first missing id in lookup order. For example, if rv_shops is
    // absent, the message ends with com.welbera.arcu2b:id/rv_shops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
