/*
 * Holds one news entry as plain strings, set from outside and read back through getters. No setter
 * converts or checks its value.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

public class NewsItemListData {
    /**
     * Status, amount and time are kept as ready-to-show text, which NewsListAdapter places into
     * the transaction row unchanged.
     */
    private String channelType;
    private String transStatus;
    private String transAmount;
    private String staffId;
    private String  announcement;
    /**
     * NewsListAdapter shows this in both row layouts; newsTitle is shown only in system rows.
     */
    private String newsTime;
    private String newsTitle;
    private String outTradeId;
    private String transFlwType;
    private String adviceContent;

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public String getTransFlwType() {
        return transFlwType;
    }

    public void setTransFlwType(String transFlwType) {
        this.transFlwType = transFlwType;
    }

    public String getOutTradeId() {
        return outTradeId;
    }

    public void setOutTradeId(String outTradeId) {
        this.outTradeId = outTradeId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }
}
