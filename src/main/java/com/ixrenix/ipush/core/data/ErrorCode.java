/*
 * Result-code enum; IPushMsgReceiver compares its int value against broadcast codes.
 */
package com.ixrenix.ipush.core.data;

public enum ErrorCode {

    SUCCESS(1),
    ERROR(-1);


     public int value;
     ErrorCode( int value){
        this.value = value;
    }

}
