/*
 * Holds a transaction result parsed by Gson from response JSON. Gson fills the fields by name,
 * since there are no setters. Every field is a String, including amounts and the date-time, so no
 * number or date parsing happens here. isTransSuccess and getPayMode are the only derived views;
 * the rest are plain getters.
 */
package com.welbera.arcu2b.pay;

/**
 * Trans info.
 */
public class TransInfo {

    private String traceNo;     //交易流水号
    private String outTradeNo;  //渠道商户订单号
    private String tradeId;     //交易ID
    private String tradeNo;     //渠道商户订单号
    private String transType;   //交易类型
    private String transStatus; //交易状态
    private String transStatusDesc; //交易状态描述
    private String remark;      //备注
    private String fundType;    //资金渠道类型
    private String channelType; //渠道类型 1-微信 2-支付宝 3-银联 4-安徽农金 5-互联网核心
    private String transDatetime; //交易时间
    private String transAmount; //交易金额
    private String actualAmount;//用户实付金额
    private String payUserInfo; //付款用户信息
    private String mchntRemark; //商户普通信息

    public String getMchntRemark() {
        return mchntRemark;
    }

    /**
     * Exact string match, so only "02" or "03" count. "2", "3" and null all give false.
     */
    public boolean isTransSuccess() {
        return "02".equals(transStatus) || "03".equals(transStatus);
    }

    /**
     * fundType only acts as a guard: both it and channelType must be non-null, or the result is
     * "---". For example, channelType "2" with any non-null fundType gives "支付宝", and "9" gives
     * "未知".
     */
    public String getPayMode() {
        if (channelType != null && fundType != null) {
            String strChannel;
            // The String switch uses equals without trimming, so " 1" falls through to the default
            // case.
            switch (channelType) {
                case "1":
                    strChannel = "微信";
                    break;
                case "2":
                    strChannel = "支付宝";
                    break;
                case "3":
                    strChannel = "银联";
                    break;
                case "4":
                    strChannel = "安徽农金";
                    break;
                case "5":
                    strChannel = "互联网核心";
                    break;
                default:
                    strChannel = "未知";
            }

            return strChannel;
        }
        return "---";
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTransType() {
        return transType;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public String getTransStatusDesc() {
        return transStatusDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getFundType() {
        return fundType;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getTransDatetime() {
        return transDatetime;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getPayUserInfo() {
        return payUserInfo;
    }
}
