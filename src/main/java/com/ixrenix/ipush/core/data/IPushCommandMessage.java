/*
 * Holds a command's key, outcome and error text, built by IPushMsgReceiver, which uses empty
 * strings for absent extras.
 */
package com.ixrenix.ipush.core.data;

public class IPushCommandMessage {

    public String commandKey; // IPushCommand key
    public String errorMsg;
    public ErrorCode resultCode;

    public IPushCommandMessage(String key, ErrorCode resultCode,String errorMsg) {
        this.commandKey = key;
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
    }
}
