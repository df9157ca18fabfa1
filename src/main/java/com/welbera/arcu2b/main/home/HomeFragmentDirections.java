/*
 * Static factory of navigation directions for the home screen. Each method wraps one action id
 * from the navigation resources in an ActionOnlyNavDirections, which carries no arguments, ready
 * to pass to NavController.navigate. The private constructor keeps the class from being
 * instantiated, so it is used only through these methods.
 */
package com.welbera.arcu2b.main.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToLoginActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_loginActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTipsDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_tipsDialogFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToScanActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_scanActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBarcodeActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_barcodeActivity);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToDeviceManageActivity() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_deviceManageActivity);
  }
}
