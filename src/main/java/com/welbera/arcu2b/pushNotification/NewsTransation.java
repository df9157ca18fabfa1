package com.welbera.arcu2b.pushNotification;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of tb_news: a pass-through push message as PushMsgReceiver stored it. extra is the raw
 * JSON of the message's extra map; transAmount is set for payment notices (msgType 166) only.
 */
@Entity(tableName = "tb_news")
public class NewsTransation {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String msgId;
    public String msgType;
    public String title;
    public String content;
    public String extra;
    public String transAmount;
    public long time;
}
