/*
 * Binds the fragment_merchant_select layout, rooted in a RelativeLayout, to a progress
 * sub-binding, a RecyclerView and a Toolbar. Creation goes from inflate to bind to the private
 * constructor. bind checks progress first, then rv_merchants, then toolbar, and throws an
 * exception naming the first one missing. The returned object shares the view tree under getRoot.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentMerchantSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included progress view in its own binding, so its inner views are reached through
   * this field.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final RecyclerView rvMerchants;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMerchantSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressIndicatorBinding progress, @NonNull RecyclerView rvMerchants,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvMerchants = rvMerchants;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that the returned view is the layout root; attaching happens afterwards,
    // because passing true would hand the parent to bind.
    View root = inflater.inflate(R.layout.fragment_merchant_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups run. If rv_merchants or toolbar is then missing, this
      // sub-binding is discarded and the exception is still thrown.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.rv_merchants;
      RecyclerView rvMerchants = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws a ClassCastException if bind receives a root of another
      // class.
      return new FragmentMerchantSelectBinding((RelativeLayout) rootView, binding_progress,
          rvMerchants, toolbar);
    }
    // After a break, id holds the id of the failed lookup, so the message names progress,
    // rv_merchants or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
