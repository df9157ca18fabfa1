/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the state of the push switch, handed to
 * MzPushMessageReceiver (code and message only).
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    public PushSwitchStatus(String code, String message) {
        super(code, message);
    }
}
