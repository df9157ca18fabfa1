/*
 * Response envelope filled by Gson. isSuccess holds only when respCode is "00", so a missing code
 * counts as failure.
 */
package com.welbera.arcu2b.configuration.parameter;

public class ResponseBen<T> {
    private String respCode;
    private String respMsg;
    private ItemBen data;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ItemBen getData() {
        return data;
    }
}
