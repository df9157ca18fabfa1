/*
 * Builds navigation directions from the old-user screen: an action to role selection that carries
 * no arguments, and the global sign-in action taken from LoginNavGraphDirections.
 */
package com.welbera.arcu2b.login.olduser;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;
import com.welbera.arcu2b.R;

public class OldUserXInXinFragmentDirections {
  private OldUserXInXinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOldUserXInXinFragmentToSelectRoleFragment() {
    return new ActionOnlyNavDirections(R.id.action_oldUserXInXinFragment_to_selectRoleFragment);
  }

  @NonNull
  public static NavDirections actionGlobalSignInFragment() {
    return LoginNavGraphDirections.actionGlobalSignInFragment();
  }
}
