/*
 * Response envelope whose respCode decides the outcome: "00" success, "04" token expired, "03"
 * offline. A null or any other code makes all three checks false.
 */
package com.welbera.arcu2b.common.data;

public class ResponseBean<T> {

    private String respCode;
    private String respMsg;
    private T data;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public boolean isTokenExpired() {
        return "04".equals(respCode);
    }

    public boolean isOffline() {
        return "03".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public T getData() {
        return data;
    }

}
