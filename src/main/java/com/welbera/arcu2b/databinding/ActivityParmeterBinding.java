/*
 * Holds typed references to every required view in R.layout.activity_parmeter, whose root is a
 * LinearLayout: four RelativeLayouts, three ImageViews, three RecyclerViews, two TextViews and a
 * Toolbar. The public inflate methods build the tree and pass its root to bind, which looks up all
 * thirteen ids in a fixed order and calls the private constructor only once every lookup has
 * returned a view. If any id is absent, bind throws a NullPointerException whose message carries
 * that id's resource name, so callers either get a binding with no null fields or get no binding
 * at all.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * Parameter setting page
 */
public final class ActivityParmeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, not as a Button widget, so the element at R.id.button_log_out must be
   * a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout buttonLogOut;

  @NonNull
  public final ImageView ivJcxx;

  @NonNull
  public final ImageView ivPaemeter;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final RelativeLayout reJbxx;

  @NonNull
  public final RelativeLayout reParmeter;

  @NonNull
  public final RelativeLayout reRate;

  /**
   * Three RecyclerViews; the binding only locates them and sets no adapter or layout manager, so
   * those must be supplied by the caller before any list content appears.
   */
  @NonNull
  public final RecyclerView rvJbxx;

  @NonNull
  public final RecyclerView rvParmeter;

  @NonNull
  public final RecyclerView rvRate;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTy;

  /**
   * Only bind calls this, after all thirteen lookups succeed. Arguments are positional, so the
   * three ImageViews or three RecyclerViews could be swapped without a compile error and land in
   * the wrong fields.
   */
  private ActivityParmeterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonLogOut, @NonNull ImageView ivJcxx,
      @NonNull ImageView ivPaemeter, @NonNull ImageView ivRate, @NonNull RelativeLayout reJbxx,
      @NonNull RelativeLayout reParmeter, @NonNull RelativeLayout reRate,
      @NonNull RecyclerView rvJbxx, @NonNull RecyclerView rvParmeter,
      @NonNull RecyclerView rvRate, @NonNull TextView textBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvTy) {
    this.rootView = rootView;
    this.buttonLogOut = buttonLogOut;
    this.ivJcxx = ivJcxx;
    this.ivPaemeter = ivPaemeter;
    this.ivRate = ivRate;
    this.reJbxx = reJbxx;
    this.reParmeter = reParmeter;
    this.reRate = reRate;
    this.rvJbxx = rvJbxx;
    this.rvParmeter = rvParmeter;
    this.rvRate = rvRate;
    this.textBack = textBack;
    this.toolbar = toolbar;
    this.tvTy = tvTy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityParmeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root rather than
    // parent; parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_parmeter, parent, false);
    // Attaching happens by hand here, so callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParmeterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a null result breaks out at once, so after a break
    // id names the first missing view in field order. Example: if only rv_parmeter and tv_ty are
    // absent, the ninth lookup breaks, and the message names rv_parmeter.
    missingId: {
      id = R.id.button_log_out;
      RelativeLayout buttonLogOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogOut == null) {
        break missingId;
      }

      id = R.id.iv_jcxx;
      ImageView ivJcxx = ViewBindings.findChildViewById(rootView, id);
      if (ivJcxx == null) {
        break missingId;
      }

      id = R.id.iv_paemeter;
      ImageView ivPaemeter = ViewBindings.findChildViewById(rootView, id);
      if (ivPaemeter == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.re_jbxx;
      RelativeLayout reJbxx = ViewBindings.findChildViewById(rootView, id);
      if (reJbxx == null) {
        break missingId;
      }

      id = R.id.re_parmeter;
      RelativeLayout reParmeter = ViewBindings.findChildViewById(rootView, id);
      if (reParmeter == null) {
        break missingId;
      }

      id = R.id.re_rate;
      RelativeLayout reRate = ViewBindings.findChildViewById(rootView, id);
      if (reRate == null) {
        break missingId;
      }

      id = R.id.rv_jbxx;
      RecyclerView rvJbxx = ViewBindings.findChildViewById(rootView, id);
      if (rvJbxx == null) {
        break missingId;
      }

      id = R.id.rv_parmeter;
      RecyclerView rvParmeter = ViewBindings.findChildViewById(rootView, id);
      if (rvParmeter == null) {
        break missingId;
      }

      id = R.id.rv_rate;
      RecyclerView rvRate = ViewBindings.findChildViewById(rootView, id);
      if (rvRate == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ty;
      TextView tvTy = ViewBindings.findChildViewById(rootView, id);
      if (tvTy == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires a LinearLayout root,
      // and any other root type throws ClassCastException here.
      return new ActivityParmeterBinding((LinearLayout) rootView, buttonLogOut, ivJcxx, ivPaemeter,
          ivRate, reJbxx, reParmeter, reRate, rvJbxx, rvParmeter, rvRate, textBack, toolbar, tvTy);
    }
    // Resolves the numeric id to its full resource name so the exception message names the layout
    // element instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
