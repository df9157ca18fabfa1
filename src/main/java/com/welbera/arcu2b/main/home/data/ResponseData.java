package com.welbera.arcu2b.main.home.data;

/**
 * 交易流水查询的响应：respCode "00" 为成功，data 为分页结果
 */
public class ResponseData<T> {
    private String respCode;
    private String respMsg;
    private T data;

    public boolean isSuccess() {
        return "00".equals(respCode);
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
