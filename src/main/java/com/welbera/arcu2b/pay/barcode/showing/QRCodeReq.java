/*
 * Carries the fields of a QR code request, which applyForQRCode fills from the current user, the
 * cached location, the amount and the trace number.
 */
package com.welbera.arcu2b.pay.barcode.showing;

import com.welbera.arcu2b.common.base.BaseRequestData;

public class QRCodeReq extends BaseRequestData {
    private String mchntCd;//商户号
    private String staffId;//员工号
    private String deviceId;//设备号
    private String longitude;//LBS定位经度
    private String latitude;//LBS定位纬度
    private String transAmount;//交易金额
    private String actualAmount;//实际支付金额
    private String bankActivityAmount;//银行活动优惠金额
    /**
     * applyForQRCode passes "60" here.
     */
    private String timeOut;//过期时间
    /**
     * Receives the current trace number from TransHelper.getTraceNo in applyForQRCode.
     */
    private String traceNo;
    private String mchntRemark;//商户备注

    public QRCodeReq(String mchntCd, String staffId, String deviceId,
                     String longitude, String latitude, String transAmount,
                     String actualAmount, String bankActivityAmount,
                     String timeOut, String traceNo, String mchntRemark) {
        // transType is inherited from BaseRequestData and fixed here, so every QRCodeReq is sent
        // with the same value.
        transType = "1102";
        this.mchntCd = mchntCd;
        this.staffId = staffId;
        this.deviceId = deviceId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.transAmount = transAmount;
        this.actualAmount = actualAmount;
        this.bankActivityAmount = bankActivityAmount;
        this.timeOut = timeOut;
        this.traceNo = traceNo;
        this.mchntRemark = mchntRemark;
    }
}
