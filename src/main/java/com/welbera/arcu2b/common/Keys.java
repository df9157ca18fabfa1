/*
 * Shared string keys; MESSAGE is the argument key BaseFragment uses to pass the loading text to
 * its progress dialog.
 */
package com.welbera.arcu2b.common;

public class Keys {

    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String TOKEN = "token";

    public static final String MESSAGE = "message";
    public static final String TRANS_STATUS = "transStatus";
    public static final String TRANS_STATUS_DESC = "transStatusDesc";
    public static final String OLD_PASSWORD = "oldPassword";

}
