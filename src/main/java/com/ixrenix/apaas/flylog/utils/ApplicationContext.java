/*
 * Process-wide Context holder that AppInfo, DeviceInfo and NetworkInfo read, so it must be
 * assigned before they use it.
 */
package com.ixrenix.apaas.flylog.utils;

import android.content.Context;

public class ApplicationContext {
    public static Context context = null;
}
