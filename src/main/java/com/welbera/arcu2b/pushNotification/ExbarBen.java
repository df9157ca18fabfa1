/*
 * Holds the payload of one push message type, exposed only through getters. No setter or
 * constructor is shown, so values can only arrive through something that writes private fields
 * directly, such as reflection-based deserialization. Under such mapping, renaming a field would
 * stop it from being filled.
 */
package com.welbera.arcu2b.pushNotification;

//消息推送169
public class ExbarBen {

    /**
     * Five numbered content strings and five numbered variable strings, each carrying the message
     * number from the class comment; they are stored and returned unparsed.
     */
    private String yxvariable3_169;
    private String yxcontent2_169;
    private String msgType;
    private String yxcontent4_169;
    private String yxvariable5_169;
    private String yxcontent5_169;
    private String yxcontent1_169;
    private String yxcontent3_169;
    private String yxvariable2_169;
    private String yxvariable4_169;
    private String yxvariable1_169;
    private String activityType;

    @Override
    public String toString() {
        // Lists every field in declaration order for logging, and null fields print as the text
        // null.
        return "ExbarBen{" +
                "yxvariable3_169='" + yxvariable3_169 + '\'' +
                ", yxcontent2_169='" + yxcontent2_169 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", yxcontent4_169='" + yxcontent4_169 + '\'' +
                ", yxvariable5_169='" + yxvariable5_169 + '\'' +
                ", yxcontent5_169='" + yxcontent5_169 + '\'' +
                ", yxcontent1_169='" + yxcontent1_169 + '\'' +
                ", yxcontent3_169='" + yxcontent3_169 + '\'' +
                ", yxvariable2_169='" + yxvariable2_169 + '\'' +
                ", yxvariable4_169='" + yxvariable4_169 + '\'' +
                ", yxvariable1_169='" + yxvariable1_169 + '\'' +
                ", activityType='" + activityType + '\'' +
                '}';
    }

    public String getYxvariable3_169() {
        return yxvariable3_169;
    }

    public String getYxcontent2_169() {
        return yxcontent2_169;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getYxcontent4_169() {
        return yxcontent4_169;
    }

    public String getYxvariable5_169() {
        return yxvariable5_169;
    }

    public String getYxcontent5_169() {
        return yxcontent5_169;
    }

    public String getYxcontent1_169() {
        return yxcontent1_169;
    }

    public String getYxcontent3_169() {
        return yxcontent3_169;
    }

    public String getYxvariable2_169() {
        return yxvariable2_169;
    }

    public String getYxvariable4_169() {
        return yxvariable4_169;
    }

    public String getYxvariable1_169() {
        return yxvariable1_169;
    }

    public String getActivityType() {
        return activityType;
    }
}
