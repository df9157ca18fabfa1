/*
 * Holds one transaction record: channel, serial number, staff, date time, amount, status, flow
 * type, type id and way. Every field except the amount is a string. There are no setters, so the
 * getters return null, or 0 for the amount, unless something outside these methods fills the
 * fields.
 */
package com.welbera.arcu2b.main.home.data;

@SuppressWarnings("unused")
public class ResponseRow {
    //渠道类型
    private String channelType;
    //流水号
    private String outTradeId;

    //员工编号
    private String staffId;

    //员工名称
    private String staffName;

    // 交易日期
    private String transDateTime;

    //交易金额
    private int transAmount;

    //交易状态
    private String transStatus;

    //交易类型名称
    private String transFlwType;

    //交易方式
    private String transWay;

    public String getTransFlwType() {
        return transFlwType;
    }

    //交易类型编号
    private String transTypeId;

    public String getTransTypeId() {
        return transTypeId;
    }

    public String getTransWay() {
        return transWay;
    }


    public String getOutTradeId() {
        return outTradeId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }


    public String getTransDateTime() {
        return transDateTime;
    }


    public String getChannelType() {
        return channelType;
    }

    /**
     * An int, so it reads 0 rather than null when never filled.
     */
    public int getTransAmount() {
        return transAmount;
    }

    public String getTransStatus() {
        return transStatus;
    }

}
