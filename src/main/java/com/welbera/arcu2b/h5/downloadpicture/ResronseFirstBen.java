package com.welbera.arcu2b.h5.downloadpicture;

/**
 * 图片地址查询的响应：respCode "00" 为成功，data.watchUrl 为图片路径
 */
public class ResronseFirstBen<T> {
    private String respCode;
    private String respMsg;
    private ResponseSecondBen data;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ResponseSecondBen getData() {
        return data;
    }
}
