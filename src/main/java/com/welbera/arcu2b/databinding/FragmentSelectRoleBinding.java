/*
 * Binds the role-selection fragment layout to three typed fields: a RelativeLayout, a ListView and
 * a Toolbar under a LinearLayout root. Both inflate methods end in bind, which looks the three
 * views up by id and either builds the holder or throws, naming the first id not found.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class FragmentSelectRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout nextStep;

  @NonNull
  public final ListView roleSelect;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all three views are found.
   */
  private FragmentSelectRoleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout nextStep, @NonNull ListView roleSelect, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nextStep = nextStep;
    this.roleSelect = roleSelect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent only supplies layout parameters,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRoleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order next_step, role_select, toolbar, so if several are absent, the
    // earliest one is the one reported.
    missingId: {
      id = R.id.next_step;
      RelativeLayout nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.role_select;
      ListView roleSelect = ViewBindings.findChildViewById(rootView, id);
      if (roleSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentSelectRoleBinding((LinearLayout) rootView, nextStep, roleSelect, toolbar);
    }
    // Turns the numeric id left over from the failed lookup into its resource name, so the
    // exception message names the view, such as com.welbera.arcu2b:id/role_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
