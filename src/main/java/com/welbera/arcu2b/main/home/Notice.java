/*
 * One home notice. NoticesAdapter shows content as the title text and time as it is, unformatted.
 */
package com.welbera.arcu2b.main.home;

/**
 * 首页公告：标题和发布时间
 */
public class Notice {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
