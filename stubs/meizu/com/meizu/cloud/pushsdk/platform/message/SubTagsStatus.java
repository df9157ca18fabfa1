/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the result of a tag subscription, handed to
 * MzPushMessageReceiver (code and message only).
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(String code, String message) {
        super(code, message);
    }
}
