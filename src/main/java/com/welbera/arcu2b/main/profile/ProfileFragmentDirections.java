/*
 * Provides static factories that wrap each profile navigation action id in NavDirections with no
 * arguments, for use with NavController.navigate; the private constructor keeps the class from
 * being instantiated.
 */
package com.welbera.arcu2b.main.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

public class ProfileFragmentDirections {

  private ProfileFragmentDirections() {
  }

  /**
   * ProfileFragment navigates with the raw action ids instead, and both lead to the same
   * destinations.
   */
  @NonNull
  public static NavDirections actionProfileFragmentToMerchantInformationActivity() {
    return new ActionOnlyNavDirections(R.id.action_ProfileFragment_to_MerchantInformationActivity);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToCashierDeskActivity() {
    return new ActionOnlyNavDirections(R.id.action_ProfileFragment_to_CashierDeskActivity);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToAccountInformationActivity() {
    return new ActionOnlyNavDirections(R.id.action_ProfileFragment_to_AccountInformationActivity);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToParmeterActivity() {
    return new ActionOnlyNavDirections(R.id.action_ProfileFragment_to_ParmeterActivity);
  }
}
