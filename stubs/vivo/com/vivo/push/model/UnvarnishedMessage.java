/*
 * Stand-in for the vivo push SDK, which no registry serves here: a transparent (pass-through)
 * message as handed to OpenClientPushMessageReceiver.onTransmissionMessage.
 */
package com.vivo.push.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnvarnishedMessage {
    private final long msgId;
    private final String content;
    private final Map<String, String> params;

    public UnvarnishedMessage(long msgId, String content, Map<String, String> params) {
        this.msgId = msgId;
        this.content = content;
        this.params = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
    }

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    /** Custom key/value pairs sent with the message; never null. */
    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
