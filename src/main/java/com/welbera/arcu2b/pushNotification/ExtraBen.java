/*
 * Read-only holder for another push message type: merchant, shop, channel and amount fields plus
 * BAK1 and BAK2, each a raw string returned unchanged.
 */
package com.welbera.arcu2b.pushNotification;

public class ExtraBen {

    private String BAK2_166;
    private String BAK1_166;
    private String msgType;
    private String SHOP_ID_166;
    private String MCHNT_CD_166;
    /**
     * The amount is kept as a string, with no unit or format check here.
     */
    private String TRANS_AMOUNT_166;
    private String CHANNEL_TYPE_166;
    private String activityType;

    public String getBAK2_166() {
        return BAK2_166;
    }

    public String getBAK1_166() {
        return BAK1_166;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSHOP_ID_166() {
        return SHOP_ID_166;
    }

    public String getMCHNT_CD_166() {
        return MCHNT_CD_166;
    }

    public String getTRANS_AMOUNT_166() {
        return TRANS_AMOUNT_166;
    }

    public String getCHANNEL_TYPE_166() {
        return CHANNEL_TYPE_166;
    }

    public String getActivityType() {
        return activityType;
    }
}
