/*
 * Holds a server reply: a response code, a message and an array of ResponseItemBen records, where
 * isSuccess counts only the code "00" as success.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

public class ResponseFiretBen<T> {
    private String respCode;
    private String respMsg;
    private ResponseItemBen[] data;

    public boolean isSuccess(){
        return "00".equals(respCode);
    }
    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ResponseItemBen[] getData() { return data; }
}
