/*
 * Gives typed access to the analysis screen: a DWebView from the dsbridge library and an included
 * progress indicator, under a RelativeLayout root. Both inflate methods end in bind, which looks
 * up the two children in order. It builds the binding only when both are present; otherwise it
 * throws with the resource name of the missing ID.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

import wendu.dsbridge.DWebView;

public final class FragmentAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DWebView dwebview;

  @NonNull
  public final ProgressIndicatorBinding progress;

  private FragmentAnalysisBinding(@NonNull RelativeLayout rootView, @NonNull DWebView dwebview,
      @NonNull ProgressIndicatorBinding progress) {
    this.rootView = rootView;
    this.dwebview = dwebview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given. Any requested attachment is
    // done by addView on the next lines, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.dwebview;
      DWebView dwebview = ViewBindings.findChildViewById(rootView, id);
      if (dwebview == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View and wrapped by ProgressIndicatorBinding.bind. The progress field
      // therefore exposes the included layout's children rather than this view.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      // The cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentAnalysisBinding((RelativeLayout) rootView, dwebview, binding_progress);
    }
    // The failing ID is turned into its package:type/entry name, so the message names the layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
