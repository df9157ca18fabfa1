/*
 * Holds one home-page ad's id and image URL, read through getters only.
 */
package com.welbera.arcu2b.main.home.data;

/**
 * 首页广告数据实体类
 */
@SuppressWarnings("unused")
public class Ad {
    private String adId;
    private String imagUrl;

    public String getAdId() {
        return adId;
    }

    public String getImagUrl() {
        return imagUrl;
    }

}
