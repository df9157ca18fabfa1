/*
 * Holds the read flag string from the data part of IsReadResponseFIrstData and returns it
 * unchanged.
 */
package com.welbera.arcu2b.main.home.NewsCenter.isReadNews;

public class IsReadResponseSecondData {

    private String isRed; // 是否已读     0|  未读1|  已读

    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }
}
