/*
 * Navigation directions out of the add-device screen: one action leading to shop selection,
 * carrying no arguments.
 */
package com.welbera.arcu2b.device.add;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

public class AddDeviceFragmentDirections {
  private AddDeviceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddDeviceToShopSelect() {
    return new ActionOnlyNavDirections(R.id.action_addDevice_to_shopSelect);
  }
}
