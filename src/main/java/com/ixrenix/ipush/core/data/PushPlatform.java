/*
 * The string codes match those noted on IPushPlatform.platform, so that field can hold a
 * constant's platform value.
 */
package com.ixrenix.ipush.core.data;

/**
 * 0：未定义，1华为，2oppo，3vivo，4iOS
 */
public enum PushPlatform {
    DEFAULT("0"), HW("1"), OPPO("2"), VIVO("3"), iOS("4");

    public String platform;

    PushPlatform(String type){
        this.platform = type;
    }
}
