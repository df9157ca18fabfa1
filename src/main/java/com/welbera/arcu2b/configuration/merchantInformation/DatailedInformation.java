/*
 * Holds one merchant's detailed record as over a hundred private String fields, each exposed
 * through a read-only getter. The class declares no constructor or setters and never assigns a
 * field, so an instance made with new has every field null. Values can only arrive by reflection,
 * such as a deserializer. Equality is the default object identity, so two instances with the same
 * values are not equal. The fields certPositive, certSide, mchntCertPic, refundCheck, mchntType
 * and dvpByPhone share their names with the six fields of CustomObject.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

/**
 * 商户信息 详细信息实体类
 *
 */
public class DatailedInformation {

    /**
     * Address parts are plain text with no validation or required format; any of them may be null
     * when the source omits it.
     */
    private String province;
    private String city;
    private String county;
    private String smallBusinessType;  //小微企业类别
    private String storeAdminPhone;
    private String artifCertifId;
    private String storeName;
    /**
     * Fees are kept as text, so a caller must parse them before doing arithmetic. An unset value
     * is null, and new BigDecimal(null) or Double.parseDouble(null) throws.
     */
    private String aLiCcFee;
    private String aLiDcFee;
    private String aLiProvce;
    private String acceptAreaCode;
    private String accountOpenDate;
    private String storeAdminName;
    private String accountType;
    private String artifName;
    private String auditDesc;
    private String auditFlag;
    private String auditId;
    private String auditOpId;
    private String auditType;
    /**
     * The four numbered fields have getters like every other field and get no special handling
     * here.
     */
    private String bak1;
    private String bak2;
    private String bak3;
    private String bak4;
    private String bankOrgCode;
    private String businessAddr;
    private String businessFullAddr;
    private String businessPic1;
    private String businessPic2;
    private String businessScope;
    private String businessType;
    private String cardSettleCycle;
    /**
     * Limits are Strings, so comparing them as text gives the wrong order: "1000".compareTo("500")
     * is negative because '1' sorts before '5'. Parse them to numbers before comparing them.
     */
    private String ccCardDayLimit;
    private String ccCardMonthLimit;
    private String ccCardSingleLimit;
    /**
     * The same name is used in CustomObject, so a value read here can go straight into that
     * class's constructor.
     */
    private String certPositive;
    private String certSide;
    private String channelType;
    private String codeDayLimit;
    private String codeId;
    private String codeMonthLimit;
    private String codeSingleLimit;
    /**
     * Date and time values stay as raw text; no parsing or time zone handling happens in this
     * class.
     */
    private String createDateTime;
    private String ctCode;
    private String customerManagerName;
    private String dcCardDayLimit;
    private String dcCardMonthLimit;
    private String dcCardSingleLimit;
    private String disCode;
    private String doorHeadPic;
    private String dvpById;
    private String dvpByName;
    private String dvpByPhone;
    private String ecommerceBackPic;
    private String ecommerceFirstPic;
    private String ecommerceName;
    private String entryAccountNo;
    private String financePermit;
    private String financeType;
    private String inStorePic;
    /**
     * These flags are Strings, not booleans, so callers must compare them with the text the source
     * sends. A null flag is a separate state from any false-like value, and calling a method on it
     * throws.
     */
    private String isCc;
    private String isFinance;
    private String isScanPay;
    private String isSmallDcLimit;
    private String isSpecial;
    private String isStandSettle;
    /**
     * Coordinates are text. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on malformed input, so check before converting.
     */
    private String latitude;
    private String legalCertEndDate;
    private String legalCertIsLong;
    private String legalCertStartDate;
    private String legalOnlineCheckRes;
    private String legalPhone;
    private String loginName;
    private String longitude;
    private String managePosition;
    private String mbankCcFee;
    private String mbankCcLimit;
    private String mbankDcFee;
    private String mbankDcLimit;
    private String mccCd;
    private String mchntAdminName;
    private String mchntAdminPhone;
    private String mchntBusinessPic;
    private String mchntCd;
    private String mchntCertPic;
    private String mchntCertifIsLong;
    private String mchntCertifNo;
    private String mchntCertifType;
    private String mchntCnAbbr;
    private String mchntCnName;
    private String mchntEnName;
    private String mchntOrgId;
    private String mchntOrgName;
    private String refundCheck;
    /**
     * Held as one String, so any list or structure inside it has to be parsed by the caller.
     */
    private String mchntPayDtos;
    private String mchntStatus;
    private String mchntType;
    private String merchantStatus;
    private String oldOrNew;
    private String onlineStoreName;
    private String opId;
    private String openBankName;
    private String payProduceType;
    private String proCode;
    private String proveDataPic;
    /**
     * Like the coordinates, this distance is text and needs parsing before any numeric use.
     */
    private String radius;
    private String regAddr;
    private String regCurrency;
    private String regCurrencyType;
    private String registraDate;
    private String registraDueDate;
    private String scanSettleCycle;
    private String serverPhone;
    private String serviceProvide;
    private String settleAccountName;
    private String settleNo;

    /**
     * Each getter returns the stored reference as it is, with no default or copy. An unset field
     * yields null, and since String is immutable a caller cannot change this object through the
     * result.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getSmallBusinessType() {
        return smallBusinessType;
    }

    public String getStoreAdminPhone() {
        return storeAdminPhone;
    }

    public String getArtifCertifId() {
        return artifCertifId;
    }

    /**
     * The getter name keeps the field's lowercase first letter. Under the JavaBeans naming rule,
     * getaLiCcFee maps to the property aLiCcFee, while a getter named getALiCcFee would map to
     * ALiCcFee. Renaming it would change the name seen by tools that read bean properties, and the
     * same holds for getaLiDcFee and getaLiProvce.
     */
    public String getaLiCcFee() {
        return aLiCcFee;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getaLiDcFee() {
        return aLiDcFee;
    }

    public String getaLiProvce() {
        return aLiProvce;
    }

    public String getAcceptAreaCode() {
        return acceptAreaCode;
    }

    public String getAccountOpenDate() {
        return accountOpenDate;
    }

    public String getStoreAdminName() {
        return storeAdminName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getArtifName() {
        return artifName;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public String getAuditId() {
        return auditId;
    }

    public String getAuditOpId() {
        return auditOpId;
    }

    public String getAuditType() {
        return auditType;
    }

    public String getBak1() {
        return bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public String getBak3() {
        return bak3;
    }

    public String getBak4() {
        return bak4;
    }

    public String getBankOrgCode() {
        return bankOrgCode;
    }

    public String getBusinessAddr() {
        return businessAddr;
    }

    public String getBusinessFullAddr() {
        return businessFullAddr;
    }

    public String getBusinessPic1() {
        return businessPic1;
    }

    public String getBusinessPic2() {
        return businessPic2;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCardSettleCycle() {
        return cardSettleCycle;
    }

    public String getCcCardDayLimit() {
        return ccCardDayLimit;
    }

    public String getCcCardMonthLimit() {
        return ccCardMonthLimit;
    }

    public String getCcCardSingleLimit() {
        return ccCardSingleLimit;
    }

    public String getCertPositive() {
        return certPositive;
    }

    public String getCertSide() {
        return certSide;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCodeDayLimit() {
        return codeDayLimit;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getCodeMonthLimit() {
        return codeMonthLimit;
    }

    public String getCodeSingleLimit() {
        return codeSingleLimit;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getCtCode() {
        return ctCode;
    }

    public String getCustomerManagerName() {
        return customerManagerName;
    }

    public String getDcCardDayLimit() {
        return dcCardDayLimit;
    }

    public String getDcCardMonthLimit() {
        return dcCardMonthLimit;
    }

    public String getDcCardSingleLimit() {
        return dcCardSingleLimit;
    }

    public String getDisCode() {
        return disCode;
    }

    public String getDoorHeadPic() {
        return doorHeadPic;
    }

    public String getDvpById() {
        return dvpById;
    }

    public String getDvpByName() {
        return dvpByName;
    }

    public String getDvpByPhone() {
        return dvpByPhone;
    }

    public String getEcommerceBackPic() {
        return ecommerceBackPic;
    }

    public String getEcommerceFirstPic() {
        return ecommerceFirstPic;
    }

    public String getEcommerceName() {
        return ecommerceName;
    }

    public String getEntryAccountNo() {
        return entryAccountNo;
    }

    public String getFinancePermit() {
        return financePermit;
    }

    public String getFinanceType() {
        return financeType;
    }

    public String getInStorePic() {
        return inStorePic;
    }

    /**
     * Returns the raw flag text, so a null result means the value was never set, not that the flag
     * is off.
     */
    public String getIsCc() {
        return isCc;
    }

    public String getIsFinance() {
        return isFinance;
    }

    public String getIsSmallDcLimit() {
        return isSmallDcLimit;
    }

    public String getIsScanPay() {
        return isScanPay;
    }

    public String getIsStandSettle() {
        return isStandSettle;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLegalCertEndDate() {
        return legalCertEndDate;
    }

    public String getLegalCertIsLong() {
        return legalCertIsLong;
    }

    public String getLegalCertStartDate() {
        return legalCertStartDate;
    }

    public String getLegalOnlineCheckRes() {
        return legalOnlineCheckRes;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManagePosition() {
        return managePosition;
    }

    public String getMbankCcFee() {
        return mbankCcFee;
    }

    public String getMbankCcLimit() {
        return mbankCcLimit;
    }

    public String getMbankDcFee() {
        return mbankDcFee;
    }

    public String getMbankDcLimit() {
        return mbankDcLimit;
    }

    public String getMccCd() {
        return mccCd;
    }

    public String getMchntAdminName() {
        return mchntAdminName;
    }

    public String getMchntAdminPhone() {
        return mchntAdminPhone;
    }

    public String getMchntBusinessPic() {
        return mchntBusinessPic;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getMchntCertPic() {
        return mchntCertPic;
    }

    public String getMchntCertifIsLong() {
        return mchntCertifIsLong;
    }

    public String getMchntCertifNo() {
        return mchntCertifNo;
    }

    public String getMchntCertifType() {
        return mchntCertifType;
    }

    public String getMchntCnAbbr() {
        return mchntCnAbbr;
    }

    public String getMchntCnName() {
        return mchntCnName;
    }

    public String getMchntEnName() {
        return mchntEnName;
    }

    public String getMchntOrgId() {
        return mchntOrgId;
    }

    public String getMchntOrgName() {
        return mchntOrgName;
    }

    public String getRefundCheck() {
        return refundCheck;
    }

    /**
     * Returns the unparsed string; each call gives the same reference, not a freshly built
     * collection.
     */
    public String getMchntPayDtos() {
        return mchntPayDtos;
    }

    public String getMchntStatus() {
        return mchntStatus;
    }

    public String getMchntType() {
        return mchntType;
    }

    public String getMerchantStatus() {
        return merchantStatus;
    }

    public String getOldOrNew() {
        return oldOrNew;
    }

    public String getOnlineStoreName() {
        return onlineStoreName;
    }

    public String getOpId() {
        return opId;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getPayProduceType() {
        return payProduceType;
    }

    public String getProCode() {
        return proCode;
    }

    public String getProveDataPic() {
        return proveDataPic;
    }

    public String getRadius() {
        return radius;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public String getRegCurrency() {
        return regCurrency;
    }

    public String getRegCurrencyType() {
        return regCurrencyType;
    }

    public String getRegistraDate() {
        return registraDate;
    }

    public String getRegistraDueDate() {
        return registraDueDate;
    }

    public String getScanSettleCycle() {
        return scanSettleCycle;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public String getServiceProvide() {
        return serviceProvide;
    }

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public String getSettleNo() {
        return settleNo;
    }
}
