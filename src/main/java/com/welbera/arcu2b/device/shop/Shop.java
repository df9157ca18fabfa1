/*
 * Read-only holder for one shop's type, id and store name; with no setters, only reflection such
 * as Gson parsing fills it.
 */
package com.welbera.arcu2b.device.shop;

public class Shop {

    private String shopType;

    private String shopId;

    private String storeName;

    public String getShopId() {
        return shopId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getShopType() {
        return shopType;
    }
}
