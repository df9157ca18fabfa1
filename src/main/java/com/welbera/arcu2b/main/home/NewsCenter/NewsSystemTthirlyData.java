/*
 * Holds a system notice's text fields, all strings, behind read-only getters. The class has no
 * setters and no constructor arguments, so it never assigns the fields itself, and each getter
 * returns null until something outside fills its field.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

public class NewsSystemTthirlyData {

    private String adviceId;
    private String adviceStatus;
    private String adviceTitle;
    private String auditStatus;
    private String createDatetime;
    private String showDatetime;
    private String showLocation;

    public String getAdviceId() {
        return adviceId;
    }

    public String getAdviceStatus() {
        return adviceStatus;
    }

    public String getAdviceTitle() {
        return adviceTitle;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getShowDatetime() {
        return showDatetime;
    }

    public String getShowLocation() {
        return showLocation;
    }

}
