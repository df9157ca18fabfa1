/*
 * Holds a merchant's figures for the day: transaction count and amount, reversal count and amount,
 * and handling charge. All are kept as strings, with no parsing or checks. Each field has a
 * getter, and every field except the handling charge also has a setter.
 */
package com.welbera.arcu2b.main.home.data;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class Statistic {
    private String mchntCd;
    private String transNumberToday;
    private String transAmountToday;
    private String repealAmountToday;
    private String repealNumberToday;
    private String handingChargeToday;

    // No setter exists, so this reads null unless the field is filled from outside these methods.
    public String getHandingChargeToday() {
        return handingChargeToday;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public String getRepealAmountToday() {
        return repealAmountToday;
    }

    public void setRepealAmountToday(String repealAmountToday) {
        this.repealAmountToday = repealAmountToday;
    }

    public String getRepealNumberToday() {
        return repealNumberToday;
    }

    public void setRepealNumberToday(String repealNumberToday) {
        this.repealNumberToday = repealNumberToday;
    }

    public String getTransAmountToday() {
        return transAmountToday;
    }

    public void setTransAmountToday(String transAmountToday) {
        this.transAmountToday = transAmountToday;
    }

    public String  getTransNumberToday() {
        return transNumberToday;
    }

    public void setTransNumberToday(String transNumberToday) {
        this.transNumberToday = transNumberToday;
    }
}
