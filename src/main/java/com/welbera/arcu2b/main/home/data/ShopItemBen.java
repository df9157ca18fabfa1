/*
 * A reply type whose data is an array of ShopItemSecondBen, one per shop.
 */
package com.welbera.arcu2b.main.home.data;

import com.welbera.arcu2b.common.data.ResponseBean;

/**
 * 门店列表的响应：data 为当前用户可见的门店
 */
public class ShopItemBen<T> extends ResponseBean<ShopItemSecondBen[]> {

    public static class DatasBean {
    }
}
