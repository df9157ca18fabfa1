/*
 * Static string values for a WeChat app id, its secret and a private key.
 */
package com.welbera.arcu2b.common;

public class Constants {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

}
