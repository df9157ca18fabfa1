/*
 * Keeps an app-icon badge count in static state and pushes it to the launcher by a method chosen
 * from the device brand. init must run first: it stores the package name, the launcher activity
 * and the badge type, and the other methods read them. badgeEnable gates every update, and
 * autoCountEnable decides whether each notification adds one or resets the count to 1. Depending
 * on the type, the count goes out through a launcher content-provider call, through a broadcast,
 * or only as the notification's number.
 */
package com.ixrenix.extension;

import app.trace.IPushLogHelper;
import ipush.core.model.enums.LogType;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.ixrenix.ipush.core.exp.IPushTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class BadgeUtil {
    private static final String TAG = "BADGE_UTIL";

    public static final int MIUI_VER_OLD = 1;
    public static final int MIUI_VER_NEW = 2;
    public static final int OPPO = 3;
    public static final int VIVO = 4;

    public static final int HUAWEI = 5;
    public static final int MEIZU = 6;
    public static final int COMMON = 7;


    /**
     * While false, clearBadge and setBadgeCount do nothing and setAutoCountBadge builds the
     * notification unchanged.
     */
    public static boolean badgeEnable = false;

    /**
     * When true, three setAutoCountBadge calls give a count of 3; when false, each call sets the
     * count to 1.
     */
    public static boolean autoCountEnable = false;

    //MIUI_VER_OLD MIUI 6~11
    //MIUI_VER_NEW MIUI 12+
    //OPPO-notification
    //Huawei-launcher content provider
    //VIVO launcher broadcast
    //Meizu

    public static void clearBadge(Context context) {
        if (!badgeEnable) return;
        // The stored count drops to 0 for every type, but only the provider-call and broadcast
        // types are told about it.
        badgeCount = 0;
        switch (badgeType) {
            case HUAWEI: {
                setHuaweiBadge(context, badgeCount);
                break;
            }
            case VIVO: {
                setVivoBadge(context, badgeCount);
                break;
            }
        }
    }

    //获取应用程序Launcher名
    private static String getLauncherClass(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The query lists launcher entries from all installed apps, so the loop keeps only this
        // package; null means the badge calls leave out the class.
        List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo res : resolves) {
            String packageName = context.getPackageName();
            if (res.activityInfo.packageName.equals(packageName)) {
                return res.activityInfo.name;
            }
        }
        return null;
    }

    //获取小米手机版本号
    private static int getMIUIVersion() {
        String ver = getSystemProperty("ro.miui.ui.version.name");
        // A missing or empty property gives -1, which init maps to COMMON.
        if (ver == null || "".equals(ver)) {
            return -1;
        }
        // A leading "V" is stripped, so "V12" gives 12.
        if (ver.startsWith("V")) {
            return Integer.parseInt(ver.substring(1));
        } else {
            return Integer.parseInt(ver);
        }

    }

    /**
     * Stays 0 until init; 0 matches no constant, so setAutoCountBadge takes its default branch and
     * the other switches do nothing.
     */
    private static int badgeType;

    private static String packageName;
    private static String launcherName;

    /**
     * Shared by clearBadge and setAutoCountBadge; setBadgeCount's parameter shadows it and leaves
     * it unchanged.
     */
    private static int badgeCount;

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader br = null;
        try {
            // Runs the getprop shell command and keeps the first line of its output, which is null
            // when it prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = br.readLine();
        } catch (IOException e) {
            IPushTracer.d(TAG, IPushLogHelper.logBiz("BadgeUtil", LogType.COMMON, e.getMessage()));
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    IPushTracer.d(TAG, IPushLogHelper.logBiz("BadgeUtil", LogType.COMMON, e.getMessage()));
                }
            }
        }
        return line;
    }

    public static void init(Context context, String brand) {

        packageName = context.getPackageName();
        launcherName = getLauncherClass(context);

        // The brand must match one of these upper-case strings exactly, and a null brand makes the
        // String switch throw NullPointerException.
        switch (brand) {
            case "XIAOMI": {
                int miuiVersion = getMIUIVersion();

                // 12 gives MIUI_VER_NEW, 6 to 11 give MIUI_VER_OLD, and anything lower, including
                // -1, gives COMMON.
                if (miuiVersion > 11) {
                    badgeType = MIUI_VER_NEW;
                } else if (miuiVersion >= 6) {
                    badgeType = MIUI_VER_OLD;
                } else {
                    badgeType = COMMON;
                }
                break;
            }
            case "OPPO": {
                badgeType = OPPO;
                break;
            }
            case "HUAWEI": {
                badgeType = HUAWEI;
                break;
            }
            case "VIVO": {
                badgeType = VIVO;
                break;
            }
            case "MEIZU": {
                badgeType = MEIZU;
                break;
            }
            default: {
                badgeType = COMMON;
            }
        }
    }

    public static Notification setAutoCountBadge(Context context, NotificationCompat.Builder builder) {
        if (!badgeEnable) {
            return builder.build();
        }
        if (autoCountEnable) {
            badgeCount++;
        } else {
            badgeCount = 1;
        }
        // Both MIUI types build without a number; the provider-call and broadcast types push the
        // count to the launcher first and then set it on the notification, as the default branch
        // does.
        switch (badgeType) {
            case MIUI_VER_OLD: {
                return builder.build();
            }
            case MIUI_VER_NEW: {
                return builder.build();
            }
            case HUAWEI: {
                setHuaweiBadge(context, badgeCount);
                return builder.setNumber(badgeCount).build();
            }
            case VIVO: {
                setVivoBadge(context, badgeCount);
                return builder.setNumber(badgeCount).build();
            }
            default: {
                return builder.setNumber(badgeCount).build();
            }
        }
    }

    /**
     * Sends the given count straight out without storing it, so the next setAutoCountBadge goes on
     * from the stored count.
     */
    public static void setBadgeCount(Context context, int badgeCount) {
        if (!badgeEnable) return;
        switch (badgeType) {
            case HUAWEI: {
                setHuaweiBadge(context, badgeCount);
                break;
            }
            case VIVO: {
                setVivoBadge(context, badgeCount);
                break;
            }
        }
    }

    private static void setHuaweiBadge(Context context, int badgeCount) {
        Bundle bundle = new Bundle();
        bundle.putString("package", packageName);
        // The class key is added only when init found a launcher activity.
        if (launcherName != null) {
            bundle.putString("class", launcherName);

        }
        bundle.putInt("badgenumber", badgeCount);
        // The count goes to the launcher's settings provider through its "change_badge" method.
        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
    }

    private static void setOldMIUIBadge(Notification notification, int num) {

        try {
            // Reflection reads the notification's extraNotification field and calls
            // setMessageCount(int) on it; if either is missing, the exception is printed and the
            // notification is left as it was.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private static void setVivoBadge(Context context, int badgeCount) {
        Intent intent = new Intent();
        intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", packageName);
        // As with the provider call, the class extra is sent only when a launcher activity is
        // known.
        if (launcherName != null) {
            intent.putExtra("className", launcherName);

        }
        intent.putExtra("notificationNum", badgeCount);
        intent.addFlags(0x01000000);
        context.sendBroadcast(intent);
    }

}
