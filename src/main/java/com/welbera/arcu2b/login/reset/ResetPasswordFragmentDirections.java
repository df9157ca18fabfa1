/*
 * Exposes the graph-wide sign-in action by delegating to LoginNavGraphDirections. The private
 * constructor blocks instantiation.
 */
package com.welbera.arcu2b.login.reset;

import androidx.navigation.NavDirections;

import com.welbera.arcu2b.LoginNavGraphDirections;

public class ResetPasswordFragmentDirections {
    private ResetPasswordFragmentDirections() {
    }

    public static NavDirections actionGlobalSignInFragment() {
        return LoginNavGraphDirections.actionGlobalSignInFragment();
    }
}
