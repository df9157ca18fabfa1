/*
 * Binds the financial-services layout: the grid's RecyclerView, a text label and the toolbar. bind
 * finds all three by id in that order and builds the binding only when every one exists; the first
 * missing view ends the search with an exception naming it.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * A view binding class for the activity_financial_service.xml layout.
 */
public final class ActivityFinancialServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textShanghu;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, so every field is non-null.
   */
  private ActivityFinancialServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView textShanghu, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.textShanghu = textShanghu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinancialServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinancialServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the check below does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.activity_financial_service, parent, false);
    if (attachToParent) {
      // Fails if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinancialServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_shanghu;
      TextView textShanghu = ViewBindings.findChildViewById(rootView, id);
      if (textShanghu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFinancialServiceBinding((LinearLayout) rootView, recycleView, textShanghu,
          toolbar);
    }
    // getResourceName gives the full name, such as "com.welbera.arcu2b:id/toolbar", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
