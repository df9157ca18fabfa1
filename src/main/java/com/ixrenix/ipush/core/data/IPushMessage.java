/*
 * Plain holder for a pass-through message's id, title, content and extra, filled by
 * IPushMsgReceiver from broadcast extras.
 */
package com.ixrenix.ipush.core.data;

public class IPushMessage {
    public String id;
    public String title;
    public String content;
    public String extra;

    public IPushMessage(String id, String title, String content, String extra) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

}
