/*
 * A mutable record of ten string fields, each with a getter and setter, used as the element type
 * of ResponseFiretBen's data array.
 */
package com.welbera.arcu2b.login.olduser.setingpassword;

/**
 * No field has a default, a check or a derived value, so each getter returns exactly what was last
 * stored.
 */
public class ResponseItemBen {
    /**
     * Every field starts as null and stays null until its setter is called, so callers must expect
     * null from any getter.
     */
    private String mchntCd;
    private String shopId;
    private String shopName;
    private String userName;
    private String licNo;
    private String userType;
    private String dealFlag;
    private String staffId;
    private String sourceFlag;
    private String back2;

    public String getMchntCd() {
        return mchntCd;
    }

    /**
     * Setters store the given reference as is, so null, empty or repeated values are all accepted
     * without complaint.
     */
    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLicNo() {
        return licNo;
    }

    public void setLicNo(String licNo) {
        this.licNo = licNo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }


    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getBack2() {
        return back2;
    }

    public void setBack2(String back2) {
        this.back2 = back2;
    }
}
