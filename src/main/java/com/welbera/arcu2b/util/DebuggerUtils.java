package com.welbera.arcu2b.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

/**
 * 防调试检测. Outside debug mode (the build's BuildConfig.DEBUG; a build without one is not in debug
 * mode) a debuggable app or an attached debugger ends the process.
 */
public class DebuggerUtils {

    private static final String TAG = "DebuggerUtils";

    public static void checkDebuggableInNotDebugModel(Context context) {
        if (isDebugModel(context)) {
            return;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable || Debug.isDebuggerConnected()) {
            LogUtils.LOGE(TAG, "debuggable=" + debuggable + ", debugger=" + Debug.isDebuggerConnected());
            Process.killProcess(Process.myPid());
        }
    }

    private static boolean isDebugModel(Context context) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField("DEBUG").getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }
}
