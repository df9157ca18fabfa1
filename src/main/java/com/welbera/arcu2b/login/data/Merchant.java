/*
 * One merchant account from a sign-in response, exposed only through getters; LoginViewModel
 * copies most of these fields into the locally stored user.
 */
package com.welbera.arcu2b.login.data;

/**
 * 登录返回的商户（账户）信息，userType: 1 商户管理员，2 门店管理员，3 收银员
 */
public class Merchant {
    private String mchntCd;
    private String mchntCnName;
    private String mchntCnAbbr;
    private String mchntPhoneNum;
    private String loginName;
    private String staffId;
    private String staffName;
    private String shopId;
    private String storeName;
    /**
     * An int, so it reads 0 when the response leaves it out, which matches none of the listed
     * roles.
     */
    private int userType;
    // 角色名称，如“商户管理员”
    private String operatorType;

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMchntCnName() {
        return mchntCnName;
    }

    public String getMchntCnAbbr() {
        return mchntCnAbbr;
    }

    public String getMchntPhoneNum() {
        return mchntPhoneNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getUserType() {
        return userType;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
