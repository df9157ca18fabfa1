package com.welbera.arcu2b.configuration.changPassWord;

/**
 * Reply without data: respCode "00" is success, respMsg the server's message (some queries put
 * their result in it).
 */
public class ResponsBean {
    private String respCode;
    private String respMsg;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
