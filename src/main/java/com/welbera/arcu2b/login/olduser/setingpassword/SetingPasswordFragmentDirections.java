/*
 * Exposes the single navigation action from this screen, the global move to sign-in, by delegating
 * to LoginNavGraphDirections.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;

public class SetingPasswordFragmentDirections {
  private SetingPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSignInFragment() {
    return LoginNavGraphDirections.actionGlobalSignInFragment();
  }
}
