/*
 * Common request fields: a fixed version and api flag, with transType left unset here.
 */
package com.welbera.arcu2b.common.base;

public class BaseRequestData {

    protected String version = "1.0.0";
    protected String apiFlag = "6";
    protected String transType;

}
