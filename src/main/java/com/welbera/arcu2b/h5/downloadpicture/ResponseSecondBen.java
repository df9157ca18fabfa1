/*
 * Carries the picture URL read from a picture download response.
 */
package com.welbera.arcu2b.h5.downloadpicture;

public class ResponseSecondBen {
    private String watchUrl;//图片的url地址

    public String getWatchUrl() {
        return watchUrl;
    }

    public void setWatchUrl(String watchUrl) {
        this.watchUrl = watchUrl;
    }
}
