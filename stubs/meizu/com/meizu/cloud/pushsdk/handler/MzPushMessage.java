/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: a notification message as
 * handed to MzPushMessageReceiver; the app reads its custom (self-defined) content, JSON text.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String selfDefineContentString;

    public MzPushMessage(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
