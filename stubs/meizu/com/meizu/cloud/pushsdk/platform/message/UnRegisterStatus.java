/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the result of an unregister request, handed to
 * MzPushMessageReceiver (code and message only).
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(String code, String message) {
        super(code, message);
    }
}
