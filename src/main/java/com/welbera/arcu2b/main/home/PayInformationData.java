/*
 * An immutable row for the latest-transactions list. All four values are fixed at construction.
 * The money text is kept as a string and shown as given, and payLogo holds a drawable resource id.
 */
package com.welbera.arcu2b.main.home;

import androidx.annotation.DrawableRes;

/**
 * 首页最新交易的一行：时间、金额、支付方式和图标
 */
public class PayInformationData {
    private final String time;
    private final String money;
    private final String payType;
    private final int payLogo;

    public PayInformationData(String time, String money, String payType, @DrawableRes int payLogo) {
        this.time = time;
        this.money = money;
        this.payType = payType;
        this.payLogo = payLogo;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    public int getPayLogo() {
        return payLogo;
    }
}
