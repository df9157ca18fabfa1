package com.welbera.arcu2b.util;

import android.util.Log;

/**
 * 日志工具. A null message (e.g. e.getMessage()) is logged as "null" instead of making Log throw.
 */
public class LogUtils {

    public static void LOGD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void LOGW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
