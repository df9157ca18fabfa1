package com.welbera.arcu2b.login.signin;

public class SignInRepository {
    private static final String TAG = "SignInRepository";
}
