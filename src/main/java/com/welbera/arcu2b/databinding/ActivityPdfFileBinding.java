/*
 * Binds the activity_pdf_file layout: a PDF viewer, a toolbar, a layout named uploadInformation
 * and an included progress layout. inflate builds the layout and calls bind. bind checks the four
 * ids in turn and wraps the included progress view in its own ProgressIndicatorBinding. It then
 * either constructs the binding or throws a NullPointerException naming the first absent id.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.welbera.arcu2b.R;

public final class ActivityPdfFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  /**
   * A nested binding rather than a view: the included layout is found by the progress id, and its
   * children are reached through this object.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout uploadInformation;

  private ActivityPdfFileBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfView,
      @NonNull ProgressIndicatorBinding progress, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout uploadInformation) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.uploadInformation = uploadInformation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_pdf_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View, because only the included layout's root is needed at this point;
      // its children are resolved by ProgressIndicatorBinding.bind on the next step.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built before toolbar and uploadInformation are checked, so the nested bind runs even when
      // this bind later fails on one of those ids.
      ProgressIndicatorBinding binding_progress = ProgressIndicatorBinding.bind(progress);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadInformation;
      RelativeLayout uploadInformation = ViewBindings.findChildViewById(rootView, id);
      if (uploadInformation == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ActivityPdfFileBinding((RelativeLayout) rootView, pdfView, binding_progress,
          toolbar, uploadInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
