/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the common part of the status
 * objects handed to MzPushMessageReceiver, a code ("200" = success) and a message.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
    public String code;
    public String message;

    public BasicPushStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
