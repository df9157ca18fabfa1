/*
 * Wraps a news response: a code, a message and an array of SecondNewsBen items, read through
 * getters only.
 */
package com.welbera.arcu2b.main.home.NewsCenter.utils.ben;

public class firstNewsBen<T> {

    /**
     *  响应码
     */
    private String respCode;

    /**
     * 响应描述
     */
    private String respMsg;

    // 返回的JSONArray具体内容
    private SecondNewsBen[] data;

    /**
     * True only when respCode equals "00" exactly; a null code gives false.
     */
    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public SecondNewsBen[] getData() {
        return data;
    }

}
