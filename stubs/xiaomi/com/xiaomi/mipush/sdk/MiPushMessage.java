/*
 * Stand-in for the Xiaomi MiPush SDK, which no registry serves here: a pushed message
 * (pass-through or notification) as handed to PushMessageReceiver. Built by the stand-in
 * receiver from the broadcast extras described in PushMessageReceiver.
 */
package com.xiaomi.mipush.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MiPushMessage {
    private final String messageId;
    private final String title;
    private final String content;
    private final boolean notified;
    private final Map<String, String> extra;

    MiPushMessage(String messageId, String title, String content, boolean notified,
            Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.notified = notified;
        this.extra = extra == null ? new LinkedHashMap<>() : new LinkedHashMap<>(extra);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** True when the message was shown as a notification, false for pass-through messages. */
    public boolean isNotified() {
        return notified;
    }

    /** Custom key/value pairs sent with the message; never null. */
    public Map<String, String> getExtra() {
        return Collections.unmodifiableMap(extra);
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content
                + ", notified=" + notified + ", extra=" + extra + "}";
    }
}
