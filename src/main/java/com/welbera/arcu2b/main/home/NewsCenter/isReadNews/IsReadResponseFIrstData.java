/*
 * Wraps a read-status reply: a response code, a message and an IsReadResponseSecondData payload,
 * with isSuccess checking the code.
 */
package com.welbera.arcu2b.main.home.NewsCenter.isReadNews;

public class IsReadResponseFIrstData<T> {
    private String respCode;// 响应码
    private String respMsg;// 响应描述


    private IsReadResponseSecondData data;


    public boolean isSuccess() {
        // Calling equals on the literal means a null respCode gives false instead of throwing.
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }



    public IsReadResponseSecondData getData() { return data; }
}
