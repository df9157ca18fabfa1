/*
 * Holds a logged-in user's session data: phone number, token, current merchant and an optional
 * merchant list, two key strings, device id, refund fields, login name, pay product types, store
 * logo and openid. Most members are plain getters and setters; hasMultiMerchants is the only one
 * with logic.
 */
package com.welbera.arcu2b.login.data;

import java.util.List;

public class User {
    private String phoneNum;
    private String token;
    /**
     * The single merchant in use, kept apart from the mchntInfos list.
     */
    private Merchant mchntInfo;
    private List<Merchant> mchntInfos;
    /**
     * Key material kept as strings; this class only stores them and does not use them.
     */
    private String encryptServicePubKey;
    private String encryptAppPriKey;
    private String deviceId;
    private String refundAuthorization;
    private String refundCheck;
    private String loginName;
    private String headPayProductType;
    private String payProductType;
    // 店铺的logo
    private String storeLogo;
    // 微信登录且有多个商户时返回，选择商户后登录用
    private String openid;

    /**
     * True for any non-empty list, including a list of one merchant; a null or empty list gives
     * false.
     */
    public boolean hasMultiMerchants() {
        return mchntInfos != null && !mchntInfos.isEmpty();
    }

    public Merchant getMchntInfo() {
        return mchntInfo;
    }

    public void setMchntInfo(Merchant mchntInfo) {
        this.mchntInfo = mchntInfo;
    }

    public List<Merchant> getMchntInfos() {
        return mchntInfos;
    }

    public void setMchntInfos(List<Merchant> mchntInfos) {
        this.mchntInfos = mchntInfos;
    }

    public String getEncryptServicePubKey() {
        return encryptServicePubKey;
    }

    public void setEncryptServicePubKey(String encryptServicePubKey) {
        this.encryptServicePubKey = encryptServicePubKey;
    }

    public String getEncryptAppPriKey() {
        return encryptAppPriKey;
    }

    public void setEncryptAppPriKey(String encryptAppPriKey) {
        this.encryptAppPriKey = encryptAppPriKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRefundAuthorization() {
        return refundAuthorization;
    }

    public void setRefundAuthorization(String refundAuthorization) {
        this.refundAuthorization = refundAuthorization;
    }

    public String getRefundCheck() {
        return refundCheck;
    }

    public void setRefundCheck(String refundCheck) {
        this.refundCheck = refundCheck;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getHeadPayProductType() {
        return headPayProductType;
    }

    public void setHeadPayProductType(String headPayProductType) {
        this.headPayProductType = headPayProductType;
    }

    public String getPayProductType() {
        return payProductType;
    }

    public void setPayProductType(String payProductType) {
        this.payProductType = payProductType;
    }

    /**
     * Only a getter is provided, so openid is read here and never set by this class's methods.
     */
    public String getOpenid() {
        return openid;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }
}
