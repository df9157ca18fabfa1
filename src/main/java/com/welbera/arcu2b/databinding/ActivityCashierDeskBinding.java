/*
 * Binds the activity_cashier_desk layout. It holds the RelativeLayout root, an ImageView, a
 * Toolbar, a Button and a nested ProgressIndicatorBinding for the progress view. bind resolves the
 * four ids in a fixed order and builds the object only if every one is found. The first one
 * missing is named in a NullPointerException.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * A view binding class for the activity_cashier_desk.xml layout.
 */
public final class ActivityCashierDeskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivpicture;

  /**
   * This is a binding, not a View: the view found with id progress is wrapped in its own
   * ProgressIndicatorBinding inside bind.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button uploadpicture;

  private ActivityCashierDeskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivpicture,
      @NonNull ProgressIndicatorBinding progress, @NonNull Toolbar toolbar,
      @NonNull Button uploadpicture) {
    this.rootView = rootView;
    this.ivpicture = ivpicture;
    this.progress = progress;
    this.toolbar = toolbar;
    this.uploadpicture = uploadpicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashierDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashierDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cashier_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashierDeskBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the lookup that failed, and
    // later ids are not tried. Example: if toolbar is absent, ivpicture and progress are found and
    // bound, the break reports toolbar, and uploadpicture is never looked up.
    missingId: {
      id = R.id.ivpicture;
      ImageView ivpicture = ViewBindings.findChildViewById(rootView, id);
      if (ivpicture == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // This runs only after the null check, so ProgressIndicatorBinding.bind is never handed
      // null.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.toolbar;
      // findChildViewById is generic, so the type is checked on this assignment. A view with this
      // id that is not a Toolbar throws ClassCastException rather than reaching the missing-id
      // error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadpicture;
      Button uploadpicture = ViewBindings.findChildViewById(rootView, id);
      if (uploadpicture == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout. The nested binding is passed in, not the raw
      // progress view.
      return new ActivityCashierDeskBinding((RelativeLayout) rootView, ivpicture,
          binding_progress, toolbar, uploadpicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
