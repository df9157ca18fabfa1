package com.welbera.arcu2b.common.data.source.local;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * "user" is the table name written into the queries of UserDao and UserDao_Impl.
 */
@Entity(tableName = "user")
public class LocalUser {
    /**
     * With autoGenerate, an id of 0 is written as NULL through nullif(?, 0), and SQLite then picks
     * the key. A LocalUser built through the constructor keeps 0 until setId is called.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Each String field here and below maps to a text column that may hold NULL. The DAO binds SQL
     * NULL for a null field and gives back null for a NULL column on load.
     */
    @ColumnInfo(name = "service_pub_key")
    private String servicePubKey;

    @ColumnInfo(name = "app_pri_key")
    private String appPriKey;

    @ColumnInfo(name = "token")
    private String token;

    @ColumnInfo(name = "phone_num")
    private String phoneNum;

    @ColumnInfo(name = "device_id")
    private String deviceId;

    @ColumnInfo(name = "mchnt_cd")
    private String mchntCd;

    @ColumnInfo(name = "mchnt_cn_abbr")
    private String mchntCnAbbr;

    @ColumnInfo(name = "operator_type")
    private String operatorType;

    @ColumnInfo(name = "shop_id")
    private String shopId;

    @ColumnInfo(name = "shop_name")
    private String shopName;

    @ColumnInfo(name = "staff_id")
    private String staffId;

    @ColumnInfo(name = "staff_name")
    private String staffName;

    @ColumnInfo(name = "mchnt_phone_num")
    private String mchntPhoneNum;

    @ColumnInfo(name = "refund_authorization")
    private String refundAuthorization;


    @ColumnInfo(name = "refund_check")
    private String refundCheck;

    @ColumnInfo(name = "login_name")
    private String loginName;

    @ColumnInfo(name = "mchnt_cn_name")
    private String mchntCnName;

    @ColumnInfo(name = "pay_product_type")
    private String payProductType;

    @ColumnInfo(name = "head_pay_product_type")
    private String headPayProductType;


    @ColumnInfo(name = "store_logo")
    private String storeLogo;

    /**
     * Takes every column except id, in field order. UserDao_Impl.loadUser passes its values in
     * this same order, so adding, removing or reordering a parameter must be matched in that call.
     */
    public LocalUser(String servicePubKey, String appPriKey, String token, String phoneNum, String deviceId, String mchntCd, String mchntCnAbbr, String operatorType, String shopId, String shopName, String staffId, String staffName, String mchntPhoneNum, String refundAuthorization, String refundCheck, String loginName, String mchntCnName, String payProductType, String headPayProductType, String storeLogo) {
        this.servicePubKey = servicePubKey;
        this.appPriKey = appPriKey;
        this.token = token;
        this.phoneNum = phoneNum;
        this.deviceId = deviceId;
        this.mchntCd = mchntCd;
        this.mchntCnAbbr = mchntCnAbbr;
        this.operatorType = operatorType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.staffId = staffId;
        this.staffName = staffName;
        this.mchntPhoneNum = mchntPhoneNum;
        this.refundAuthorization = refundAuthorization;
        this.refundCheck = refundCheck;
        this.loginName = loginName;
        this.mchntCnName = mchntCnName;
        this.payProductType = payProductType;
        this.headPayProductType = headPayProductType;
        this.storeLogo = storeLogo;
    }

    /**
     * Stays 0 for an object built by the constructor, which insertUser turns into a request for a
     * new key.
     */
    public int getId() {
        return id;
    }

    /**
     * loadUser calls this with the key read from the row. Before updateUser or deleteUser, this
     * value selects the row they touch, because both match on id alone.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getServicePubKey() {
        return servicePubKey;
    }

    public void setServicePubKey(String servicePubKey) {
        this.servicePubKey = servicePubKey;
    }

    public String getAppPriKey() {
        return appPriKey;
    }

    public void setAppPriKey(String appPriKey) {
        this.appPriKey = appPriKey;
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

    public String getMchntCd() {
        return mchntCd;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public String getMchntCnAbbr() {
        return mchntCnAbbr;
    }

    public void setMchntCnAbbr(String mchntCnAbbr) {
        this.mchntCnAbbr = mchntCnAbbr;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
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

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getMchntPhoneNum() {
        return mchntPhoneNum;
    }

    public void setMchntPhoneNum(String mchntPhoneNum) {
        this.mchntPhoneNum = mchntPhoneNum;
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

    public String getMchntCnName() {
        return mchntCnName;
    }

    public void setMchntCnName(String mchntCnName) {
        this.mchntCnName = mchntCnName;
    }

    public String getPayProductType() {
        return payProductType;
    }

    public void setPayProductType(String payProductType) {
        this.payProductType = payProductType;
    }

    /**
     * headPayProductType is a separate column from payProductType, head_pay_product_type, and it
     * is bound at its own parameter index in the DAO.
     */
    public String getHeadPayProductType() {
        return headPayProductType;
    }

    public void setHeadPayProductType(String headPayProductType) {
        this.headPayProductType = headPayProductType;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    /**
     * storeLogo is the last constructor parameter and the last column bound by the insert and
     * update statements.
     */
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }


    @Override
    public String toString() {
        // Prints every field, id included, with each text value wrapped in single quotes. A null
        // field is concatenated as the text null, so storeLogo = null prints storeLogo='null', the
        // same output as the stored string "null".
        return "LocalUser{" +
                "id=" + id +
                ", servicePubKey='" + servicePubKey + '\'' +
                ", appPriKey='" + appPriKey + '\'' +
                ", token='" + token + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", mchntCd='" + mchntCd + '\'' +
                ", mchntCnAbbr='" + mchntCnAbbr + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", staffId='" + staffId + '\'' +
                ", staffName='" + staffName + '\'' +
                ", mchntPhoneNum='" + mchntPhoneNum + '\'' +
                ", refundAuthorization='" + refundAuthorization + '\'' +
                ", refundCheck='" + refundCheck + '\'' +
                ", loginName='" + loginName + '\'' +
                ", mchntCnName='" + mchntCnName + '\'' +
                ", payProductType='" + payProductType + '\'' +
                ", headPayProductType='" + headPayProductType + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                '}';
    }
}
