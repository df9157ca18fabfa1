/*
 * Holds the merchant code, QR code type, shop id and staff id for a picture download request, and
 * exposes them only through getters.
 */
package com.welbera.arcu2b.h5.downloadpicture;

public class DownLoadPictureSeondBen {
    private String mchntCd;
    //二维码类型
    private String qrCodeType;
    private String shopId;
    private String staffId;

    public String getStaffId() {
        return staffId;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public String getShopId() {
        return shopId;
    }
}
