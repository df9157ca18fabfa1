/*
 * Gives one factory for argument-free NavDirections along the action from the result screen to the
 * specify-amount screen; the private constructor keeps the class from being instantiated.
 */
package com.welbera.arcu2b.pay.result;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

public class PayResultFragmentDirections {
  private PayResultFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayResultFragmentToSpecifyAmountFragment() {
    return new ActionOnlyNavDirections(R.id.action_payResultFragment_to_specifyAmountFragment);
  }
}
