/*
 * JSON-mapped holder for a custom push message: an id, title, content, image, a click action,
 * string-to-string extras and an int push type. Each field has a plain getter and setter with no
 * checks, so any field may be null except pushType.
 */
package com.ixrenix.ipush.core.data2;

import push.sdk.internal.lib.json.JsonKey;

import java.util.Map;

public class IPushCustomMsg {
    @JsonKey("msgId")
    private String msgId;
    @JsonKey("content")
    private String content;
    @JsonKey("title")
    private String title;
    @JsonKey("clickAction")
    private ClickAction clickAction;
    /**
     * A map of strings, unlike IPushMessage.extra, which is a single string.
     */
    @JsonKey("extra")
    private Map<String,String> extra;
    @JsonKey("image")
    private String image;
    /**
     * As a primitive int, this field defaults to 0 when never set, while the object fields default
     * to null.
     */
    @JsonKey("pushType")
    private int pushType ;

    public ClickAction getClickAction() {
        return clickAction;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored map itself, so a caller's edits change this message.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }


    public void setClickAction(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
