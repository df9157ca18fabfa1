/*
 * Holds one news message: its title, push date, content and a pre-formatted time difference, all
 * as strings set and read through plain setters and getters with no checks or conversion.
 */
package com.welbera.arcu2b.main.home.NewsCenter.utils.ben;

public class SecondNewsBen {
    /**
     * 消息标题
     */
    private String  adviceTitle;

    /**
     * 推送日期
     */
    private String  showDatetime;

    //消息内容
    private String adviceContent;

    //展示相差多少分钟或者小时
     private String timeDifference;


    public void setAdviceTitle(String adviceTitle) {
        this.adviceTitle = adviceTitle;
    }

    public void setShowDatetime(String showDatetime) {
        this.showDatetime = showDatetime;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }


    public void setTimeDifference(String timeDifference) {
        this.timeDifference = timeDifference;
    }

    public String getAdviceTitle() {
        return adviceTitle;
    }

    public String getShowDatetime() {
        return showDatetime;
    }

    public String getAdviceContent() {
        return adviceContent;
    }


    /**
     * Returns whatever string was set; nothing here works out the difference from showDatetime.
     */
    public String getTimeDifference() {
        return timeDifference;
    }

}
