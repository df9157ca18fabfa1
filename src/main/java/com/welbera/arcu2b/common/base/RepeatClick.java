/*
 * Process-wide double-click guard with a 500 ms window.
 */
package com.welbera.arcu2b.common.base;

public class RepeatClick {
    private static long lastClickTime;


    public static boolean isThreeClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A rejected click leaves lastClickTime unchanged: clicks at 0, 400 and 600 ms return
        // false, true, false.
        if (0 < timeInterval && timeInterval < 500) {
            return true;

        }
        lastClickTime = currentTime;
        return false;
    }
}
