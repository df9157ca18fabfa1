/*
 * Holds a single global navigation action as NavDirections, and the private constructor stops the
 * holder from being instantiated.
 */
package com.welbera.arcu2b;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LoginNavGraphDirections {
    private LoginNavGraphDirections() {
    }

    public static NavDirections actionGlobalSignInFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_signInFragment);
    }
}
