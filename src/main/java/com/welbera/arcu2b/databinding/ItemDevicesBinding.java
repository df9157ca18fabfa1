/*
 * Inflates or wraps the item_devices layout, whose root is a CardView, and resolves twelve child
 * views by id into final public fields, so a caller can fill one device entry without repeated
 * lookups. Both inflate overloads end in bind. bind searches for each id in a fixed order and
 * calls the private constructor only after every search returns a view. The first failed search
 * stops the chain and throws a NullPointerException carrying that id's resource name, so an
 * instance exists only when the whole view set was found.
 */
package com.welbera.arcu2b.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbera.arcu2b.R;

public final class ItemDevicesBinding implements ViewBinding {
  /**
   * Typed as CardView so that getRoot returns the concrete root type rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNote;

  @NonNull
  public final TextView deviceTypeKey;

  @NonNull
  public final TextView deviceTypeValue;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView shopKey;

  @NonNull
  public final TextView shopValue;

  @NonNull
  public final TextView snCodeKey;

  @NonNull
  public final TextView snCodeValue;

  @NonNull
  public final TextView textDeviceNote;

  @NonNull
  public final Button unbindButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * child argument for null.
   */
  private ItemDevicesBinding(@NonNull CardView rootView, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceName, @NonNull TextView deviceNote, @NonNull TextView deviceTypeKey,
      @NonNull TextView deviceTypeValue, @NonNull View divider1, @NonNull TextView shopKey,
      @NonNull TextView shopValue, @NonNull TextView snCodeKey, @NonNull TextView snCodeValue,
      @NonNull TextView textDeviceNote, @NonNull Button unbindButton) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceNote = deviceNote;
    this.deviceTypeKey = deviceTypeKey;
    this.deviceTypeValue = deviceTypeValue;
    this.divider1 = divider1;
    this.shopKey = shopKey;
    this.shopValue = shopValue;
    this.snCodeKey = snCodeKey;
    this.snCodeValue = snCodeValue;
    this.textDeviceNote = textDeviceNote;
    this.unbindButton = unbindButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attachment, so the root's layout params can be built from
    // the parent while attachment is left to the flag below. Passing true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so an id missing from the layout still throws even though the
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ItemDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the id just searched. For example, if deviceNote is absent, id equals
    // R.id.deviceNote and the lookups from deviceTypeKey onward never run.
    missingId: {
      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNote;
      TextView deviceNote = ViewBindings.findChildViewById(rootView, id);
      if (deviceNote == null) {
        break missingId;
      }

      id = R.id.deviceTypeKey;
      TextView deviceTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeKey == null) {
        break missingId;
      }

      id = R.id.deviceTypeValue;
      TextView deviceTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeValue == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.shopKey;
      TextView shopKey = ViewBindings.findChildViewById(rootView, id);
      if (shopKey == null) {
        break missingId;
      }

      id = R.id.shopValue;
      TextView shopValue = ViewBindings.findChildViewById(rootView, id);
      if (shopValue == null) {
        break missingId;
      }

      id = R.id.snCodeKey;
      TextView snCodeKey = ViewBindings.findChildViewById(rootView, id);
      if (snCodeKey == null) {
        break missingId;
      }

      id = R.id.snCodeValue;
      TextView snCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (snCodeValue == null) {
        break missingId;
      }

      id = R.id.text_deviceNote;
      TextView textDeviceNote = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNote == null) {
        break missingId;
      }

      id = R.id.unbindButton;
      Button unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the layout root is a
      // CardView and throws ClassCastException for any other root type.
      return new ItemDevicesBinding((CardView) rootView, deviceIcon, deviceName, deviceNote,
          deviceTypeKey, deviceTypeValue, divider1, shopKey, shopValue, snCodeKey, snCodeValue,
          textDeviceNote, unbindButton);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the exception
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
