/*
 * Maps each terminal to an int type code, with Android as 1 and iOS as 0.
 */
package com.ixrenix.ipush.core.data;

/**
 * 登陆的终端
 */
public enum MobilePlatform {
    Android(1),
    iOS(0);

    public int type;
    MobilePlatform(int type) {
        this.type = type;
    }
}
