/*
 * Wraps a response code, a message and one DatailedInformation record; isSuccess reports whether
 * the code is "00".
 */
package com.welbera.arcu2b.configuration.merchantInformation;

public class MerchantData<T> {
    private String respCode;
    private String respMsg;
    private DatailedInformation data;
    public boolean isSuccess() {
        // Calling equals on the literal makes a null respCode return false instead of throwing.
        return "00".equals(this.respCode);
    }
    public DatailedInformation getData() {
        return data;
    }

    public String getRespCode() {
        return this.respCode;
    }

    public String getRespMsg() {
        return this.respMsg;
    }
}
