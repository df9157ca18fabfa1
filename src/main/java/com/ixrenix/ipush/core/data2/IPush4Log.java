/*
 * Carries one log record as five text fields (action, path, type, time, content) that only its
 * setters fill; none is required, and any left unset stays null.
 */
package com.ixrenix.ipush.core.data2;

/**
 * One SDK log record, written as JSON by IPushLogHelper.
 */
public class IPush4Log {
    private String action;
    private String path;
    private String type;
    private String time;
    private String content;

    public void setAction(String action) {
        this.action = action;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
