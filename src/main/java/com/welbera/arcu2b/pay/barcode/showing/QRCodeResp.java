/*
 * Holds the reply to a QR code request; applyForQRCode checks the signature over qrcodeUrl and
 * traceNo, then starts polling with outTradeNo.
 */
package com.welbera.arcu2b.pay.barcode.showing;

public class QRCodeResp {
    private String qrcodeUrl;//支付二维码
    private String qrValidTime;//二维码有效期
    private String outTradeNo;//商户交易流水号
    private String traceNo;


    public String getQrcodeUrl() {
        return qrcodeUrl;
    }


    public String getQrValidTime() {
        return qrValidTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTraceNo() {
        return traceNo;
    }
}
