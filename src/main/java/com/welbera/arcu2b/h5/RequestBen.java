/*
 * Carries the login fields that getLoginInfoFromH5 turns into JSON for H5; Gson uses the field
 * names as keys, so renaming a field changes what H5 receives. The constructor sets all eleven
 * fields, while getters and setters cover only token, mchntCd, storeId and staffId.
 */
package com.welbera.arcu2b.h5;

public class RequestBen {

    private String token;
    private String mchntCd;
    private String storeId;
    private String staffId;
    private String operatorType;
    private String refundAuthorization;
    private String refundCheck;
    private String loginName;
    private String mchntPhoneNum;
    /**
     * An int field becomes a JSON number and the String field a JSON string, so a height of 44 is
     * sent as 44 and "0.00" is sent quoted.
     */
    private int navBarHeight;
    private String statusBarHeight;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Argument order follows the field order; the ten string arguments are easy to swap without a
     * compile error.
     */
    public RequestBen(String token, String mchntCd, String storeId, String staffId, String operatorType, String refundAuthorization, String refundCheck, String loginName, String mchntPhoneNum, int navBarHeight, String statusBarHeight) {
        this.token = token;
        this.mchntCd = mchntCd;
        this.storeId = storeId;
        this.staffId = staffId;
        this.operatorType = operatorType;
        this.refundAuthorization = refundAuthorization;
        this.refundCheck = refundCheck;
        this.loginName = loginName;
        this.mchntPhoneNum = mchntPhoneNum;
        this.navBarHeight = navBarHeight;
        this.statusBarHeight = statusBarHeight;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getToken() {
        return token;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStaffId() {
        return staffId;
    }
}
