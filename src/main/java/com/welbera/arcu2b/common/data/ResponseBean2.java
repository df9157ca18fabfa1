/*
 * Response envelope with a transInfo payload plus macValue and sign strings. Only "00" counts as
 * success, and a missing respCode reads as failure.
 */
package com.welbera.arcu2b.common.data;

public class ResponseBean2<T> {

    private String respCode;
    private String respMsg;
    private T transInfo;
    private String macValue;
    private String sign;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public T getTransInfo() {
        return transInfo;
    }

    public String getMacValue() {
        return macValue;
    }

    public String getSign() {
        return sign;
    }
}
