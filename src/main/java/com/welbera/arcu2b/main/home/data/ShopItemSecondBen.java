/*
 * It has no setters or constructor arguments, so both fields stay null unless they are filled
 * reflectively, as JSON parsing does.
 */
package com.welbera.arcu2b.main.home.data;

/**
 * 一个门店：名称和门店号
 */
public class ShopItemSecondBen {
    private String storeName;
    private String shopId;

    public String getStoreName() {
        return storeName;
    }

    public String getShopId() {
        return shopId;
    }
}
