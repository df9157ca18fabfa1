/*
 * Inflates or wraps the item_refunck layout, a LinearLayout root holding four text views and a
 * RelativeLayout, and resolves all five by id into final fields. Both inflate overloads end in
 * bind. bind searches item_refunck1, item_refunck2, relay_back, text_back and text_title in that
 * order, and constructs the binding only when every search succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemRefunckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRefunck1;

  @NonNull
  public final TextView itemRefunck2;

  @NonNull
  public final RelativeLayout relayBack;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes from bind with all five children already resolved.
   */
  private ItemRefunckBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRefunck1,
      @NonNull TextView itemRefunck2, @NonNull RelativeLayout relayBack,
      @NonNull TextView textBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.itemRefunck1 = itemRefunck1;
    this.itemRefunck2 = itemRefunck2;
    this.relayBack = relayBack;
    this.textBack = textBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefunckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefunckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params. The root is attached only when attachToParent is true, and
    // that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_refunck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefunckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id on the failed lookup. If relay_back is missing, for example, the error
    // names relay_back and the text_back and text_title searches do not run.
    missingId: {
      id = R.id.item_refunck1;
      TextView itemRefunck1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRefunck1 == null) {
        break missingId;
      }

      id = R.id.item_refunck2;
      TextView itemRefunck2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRefunck2 == null) {
        break missingId;
      }

      id = R.id.relay_back;
      RelativeLayout relayBack = ViewBindings.findChildViewById(rootView, id);
      if (relayBack == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemRefunckBinding((LinearLayout) rootView, itemRefunck1, itemRefunck2, relayBack,
          textBack, textTitle);
    }
    // Looks up the resource name of the failed id so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
