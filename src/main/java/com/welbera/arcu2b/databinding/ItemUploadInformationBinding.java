/*
 * Binds the item_upload_information layout, a LinearLayout root with two ImageViews, icDelete and
 * ivPicture. Both inflate paths go through bind. bind resolves the two images by ID and either
 * returns a fully populated binding or throws a NullPointerException naming the missing ID, so
 * callers never receive a partially filled binding.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemUploadInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView ivPicture;

  private ItemUploadInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icDelete, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.icDelete = icDelete;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added on the next lines
    // instead.
    View root = inflater.inflate(R.layout.item_upload_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // ic_delete is checked before iv_picture, so a layout missing both reports ic_delete.
    missingId: {
      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Both fields are ImageViews, so passing them in the wrong order would compile and silently
      // swap them; the root must be a LinearLayout or the cast throws.
      return new ItemUploadInformationBinding((LinearLayout) rootView, icDelete, ivPicture);
    }
    // The numeric ID is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
