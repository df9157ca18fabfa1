/*
 * Stand-in for the Huawei HMS Push SDK, which no registry serves here: a data (pass-through)
 * message as handed to HmsMessageService.onMessageReceived.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    RemoteMessage(String data) {
        this.data = data;
    }

    /** The message payload as sent (usually JSON text). */
    public String getData() {
        return data;
    }
}
