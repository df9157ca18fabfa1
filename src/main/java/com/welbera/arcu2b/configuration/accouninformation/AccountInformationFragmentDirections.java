/*
 * Builds the navigation directions for the two actions leaving the account-information screen, to
 * the change-password and phone-authentication destinations. Each returns an argument-free
 * ActionOnlyNavDirections, and the private constructor prevents instances.
 */
package com.welbera.arcu2b.configuration.accouninformation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welbera.arcu2b.R;

public class AccountInformationFragmentDirections {
    private AccountInformationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAcctionFragmentToChangePasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_acctionFragment_to_changePasswordFragment);
    }

    @NonNull
    public static NavDirections actionAcctionFragmentToNumberAuthenticationFragment() {
        return new ActionOnlyNavDirections(R.id.action_acctionFragment_to_numberAuthenticationFragment);
    }
}
