/*
 * Binds the activity_account_information layout, holding its LinearLayout root and one
 * FragmentContainerView. inflate builds the view tree and hands it to bind. bind only constructs
 * an instance once the child is found, so neither field is ever null.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

/**
 * A view binding class for the activity_account_information.xml layout.
 */
public final class ActivityAccountInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navAcctionFragment;

  private ActivityAccountInformationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navAcctionFragment) {
    this.rootView = rootView;
    this.navAcctionFragment = navAcctionFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the root's
    // layout params, and attaching is done by addView instead. So parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip straight to the error path, while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.nav_acction_fragment;
      FragmentContainerView navAcctionFragment = ViewBindings.findChildViewById(rootView, id);
      if (navAcctionFragment == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityAccountInformationBinding((LinearLayout) rootView, navAcctionFragment);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like ":id/nav_acction_fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
