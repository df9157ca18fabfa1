package com.welbera.arcu2b.main.home.data;

/**
 * 门店列表的响应：data 为当前用户可见的门店
 */
public class ShopItemBen<T> {
    private String respCode;
    private String respMsg;
    private ShopItemSecondBen[] data;

    public boolean isSuccess() {
        return "00".equals(respCode);
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public ShopItemSecondBen[] getData() {
        return data;
    }

    public static class DatasBean {
    }
}
