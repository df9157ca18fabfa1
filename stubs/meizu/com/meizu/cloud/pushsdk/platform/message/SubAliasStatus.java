/*
 * Stand-in for the Meizu Push SDK, which no registry serves here: the result of an alias subscription, handed to
 * MzPushMessageReceiver (code and message only).
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
    public SubAliasStatus(String code, String message) {
        super(code, message);
    }
}
