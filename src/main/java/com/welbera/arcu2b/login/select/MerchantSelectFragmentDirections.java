/*
 * Gives this fragment a static way to get the nav graph's global action to the sign-in screen by
 * forwarding to the graph-level directions.
 */
package com.welbera.arcu2b.login.select;

import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;

public class MerchantSelectFragmentDirections {
  private MerchantSelectFragmentDirections() {
  }

  public static NavDirections actionGlobalSignInFragment() {
    return LoginNavGraphDirections.actionGlobalSignInFragment();
  }
}
