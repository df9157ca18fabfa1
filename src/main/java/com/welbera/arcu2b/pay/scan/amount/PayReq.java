package com.welbera.arcu2b.pay.scan.amount;

import com.welbera.arcu2b.common.base.BaseRequestData;

/**
 * 付款码收款 (商户扫顾客付款码) request, transType "1101". Amounts are in fen; payCode is the
 * scanned customer code. Serialized by Gson, so the field names are the JSON keys.
 */
public class PayReq extends BaseRequestData {
    private String mchntCd;//商户号
    private String staffId;//员工号
    private String deviceId;//设备号
    private String payCode;//付款码
    private String transAmount;//交易金额
    private String actualAmount;//实际支付金额
    private String traceNo;//流水号
    private String longitude;//LBS定位经度
    private String latitude;//LBS定位纬度
    private String mchntRemark;//商户备注

    public PayReq(String mchntCd, String staffId, String deviceId, String payCode,
                  String transAmount, String actualAmount, String traceNo,
                  String longitude, String latitude, String mchntRemark) {
        transType = "1101";
        this.mchntCd = mchntCd;
        this.staffId = staffId;
        this.deviceId = deviceId;
        this.payCode = payCode;
        this.transAmount = transAmount;
        this.actualAmount = actualAmount;
        this.traceNo = traceNo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.mchntRemark = mchntRemark;
    }
}
