/*
 * Holds one set of payment product parameters as strings. The values are an update time, a
 * product-type code, settlement cycles, and single, daily and monthly limits for debit card,
 * credit card, static QR and order QR payments, plus fee rates and caps per bank and scan channel.
 * It has only getters: ResponseParmter fills it through Gson, which sets fields by reflection, and
 * ParmeterActivity reads them all to build its display rows. With a default Gson each field reads
 * the JSON key spelled exactly like the field, so renaming or recasing a field changes which key
 * it picks up, and an absent key leaves the field null.
 */
package com.welbera.arcu2b.configuration.parameter;

public class ItemBen {
    private String paprUpdateTime;
    /**
     * A digit string that ParmeterActivity decodes by checking for each of the digits 1 to 6
     * anywhere in the value.
     */
    private String payProduceType;
    private String cardSettleCycle;
    /**
     * The lowercase "single" here, and in staticsingleLimit, is part of the JSON key this field
     * reads.
     */
    private String dcCardsingleLimit;
    private String dcCardDayLimit;
    private String dcCardMonthLimit;
    private String ccCardSingleLimit;
    private String ccCardDayLimit;
    private String ccCardMonthLimit;
    private String scanSettleCycle;
    private String staticsingleLimit;
    private String staticDayLimit;
    private String staticMonthLimit;
    private String codeSingleLimit;
    private String codeDayLimit;
    private String codeMonthLimit;

    private String mbankDcFee;
    /**
     * Getters for the m- and t-prefixed fields keep the lowercase prefix, as in getmBankDcLimit,
     * so callers must use that spelling.
     */
    private String mBankDcLimit;
    private String mBankCcFee;
    private String mBankCcLimit;

    private String tBankDcFee;
    private String tBankDcLimit;
    private String tBankCcFee;
    /**
     * The trailing l is part of the field name, so it is also part of the JSON key and of the
     * getter gettBankCcLimitl.
     */
    private String tBankCcLimitl;

    /**
     * ParmeterActivity reads this twice, for both the debit and the credit channel-fee rows, and
     * uses wxChnnelFee the same way.
     */
    private String aliChannelFee;
    private String aLiDcFee;
    private String aLiCcFee;

    private String wxChnnelFee;
    private String wxDcFee;
    private String wxCcFee;

    /**
     * bankDebitFee and bankCreditFee fill the channel-fee rows of the UnionPay debit and credit
     * entries.
     */
    private String bankDebitFee;
    private String unionPayDcFee;
    private String unionPayDcLimit;

    private String bankCreditFee;
    private String unionPayCcFee;
    private String unionPayCcLimit;

    public String getPaprUpdateTime() {
        return paprUpdateTime;
    }

    public String getPayProduceType() {
        return payProduceType;
    }

    public String getCardSettleCycle() {
        return cardSettleCycle;
    }

    public String getDcCardsingleLimit() {
        return dcCardsingleLimit;
    }

    public String getDcCardDayLimit() {
        return dcCardDayLimit;
    }

    public String getDcCardMonthLimit() {
        return dcCardMonthLimit;
    }

    public String getCcCardSingleLimit() {
        return ccCardSingleLimit;
    }

    public String getCodeMonthLimit() {
        return codeMonthLimit;
    }

    public String getCcCardDayLimit() {
        return ccCardDayLimit;
    }

    public String getCcCardMonthLimit() {
        return ccCardMonthLimit;
    }

    public String getScanSettleCycle() {
        return scanSettleCycle;
    }

    public String getStaticsingleLimit() {
        return staticsingleLimit;
    }

    public String getStaticDayLimit() {
        return staticDayLimit;
    }

    public String getStaticMonthLimit() {
        return staticMonthLimit;
    }

    public String getCodeSingleLimit() {
        return codeSingleLimit;
    }

    public String getCodeDayLimit() {
        return codeDayLimit;
    }

    public String getMbankDcFee() {
        return mbankDcFee;
    }

    public String getmBankDcLimit() {
        return mBankDcLimit;
    }

    public String getmBankCcFee() {
        return mBankCcFee;
    }

    public String getmBankCcLimit() {
        return mBankCcLimit;
    }

    public String gettBankDcFee() {
        return tBankDcFee;
    }

    public String gettBankDcLimit() {
        return tBankDcLimit;
    }

    public String gettBankCcFee() {
        return tBankCcFee;
    }

    public String gettBankCcLimitl() {
        return tBankCcLimitl;
    }

    public String getAliChannelFee() {
        return aliChannelFee;
    }

    public String getaLiDcFee() {
        return aLiDcFee;
    }

    public String getWxDcFee() {
        return wxDcFee;
    }

    public String getaLiCcFee() {
        return aLiCcFee;
    }

    public String getWxChnnelFee() {
        return wxChnnelFee;
    }

    public String getWxCcFee() {
        return wxCcFee;
    }

    public String getBankDebitFee() {
        return bankDebitFee;
    }

    public String getUnionPayDcFee() {
        return unionPayDcFee;
    }

    public String getUnionPayDcLimit() {
        return unionPayDcLimit;
    }

    public String getBankCreditFee() {
        return bankCreditFee;
    }

    public String getUnionPayCcFee() {
        return unionPayCcFee;
    }

    public String getUnionPayCcLimit() {
        return unionPayCcLimit;
    }
}
