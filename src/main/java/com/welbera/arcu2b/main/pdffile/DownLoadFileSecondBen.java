/*
 * Holds a transaction's serial number, date time and flow type for a PDF download, with a getter
 * and a setter for each and no checks.
 */
package com.welbera.arcu2b.main.pdffile;

public class DownLoadFileSecondBen {

    /**
     * 交易流水号
     */
    private String outTradeId;

    /**
     * 交易日期时间
     */
    private String transDateTime;

    //交易类型
    private int transFlwType;

    public String getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public String getOutTradeId() {
        return outTradeId;
    }

    public void setOutTradeId(String outTradeId) {
        this.outTradeId = outTradeId;
    }

    /**
     * The flow type is an int, so it reads 0 until set.
     */
    public int getTransFlwType() {
        return transFlwType;
    }

    public void setTransFlwType(int transFlwType) {
        this.transFlwType = transFlwType;
    }
}
