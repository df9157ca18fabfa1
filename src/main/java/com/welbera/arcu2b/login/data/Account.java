/*
 * Immutable holder of password sign-in credentials, built once and read by LoginViewModel for the
 * first sign-in and the later account choice.
 */
package com.welbera.arcu2b.login.data;

/**
 * 密码登录的账号信息，password 为 MD5 之后的密码
 */
public class Account {
    private final String userName;
    private final String password;
    private final String verifyCode;

    public Account(String userName, String password, String verifyCode) {
        this.userName = userName;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
