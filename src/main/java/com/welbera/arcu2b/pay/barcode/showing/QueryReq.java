/*
 * Holds the merchant number, cashier, device number, external order number and coordinates that
 * identify a card-swipe trade to query, with the inherited transaction type fixed by the
 * constructor.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import com.welbera.arcu2b.common.base.BaseRequestData;

/** 查询刷卡交易 */
public class QueryReq extends BaseRequestData {

    private String mchntCd;           // 商户号
    private String staffId;         // 收银员
    private String deviceId;        // 设备号
    private String outTradeNo;     // 外部订单号
    private String longitude; // 经度
    private String latitude;  // 纬度

    public QueryReq(String mchntCd, String staffId, String deviceId, String outTradeNo, String longitude, String latitude) {
        // Each instance built here carries this same fixed transType code, whatever the other
        // arguments are.
        transType = "1104";
        this.mchntCd = mchntCd;
        this.staffId = staffId;
        this.deviceId = deviceId;
        this.outTradeNo = outTradeNo;
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
