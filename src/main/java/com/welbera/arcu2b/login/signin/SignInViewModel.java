/*
 * ViewModel that creates its own SignInRepository in an instance initializer when constructed.
 */
package com.welbera.arcu2b.login.signin;

import androidx.lifecycle.ViewModel;

public class SignInViewModel extends ViewModel {

    private final SignInRepository signInRepository;

    {
        signInRepository = new SignInRepository();
    }

}
