/*
 * Collects device and app facts for logging. Most values are read once into static fields when the
 * class initializes, so ApplicationContext.context must already be set on first use or the client
 * version falls back to placeholder text. The device code is resolved lazily and persisted through
 * SPHelper. ROM type and version are recomputed on every call: the manufacturer picks a ROM
 * constant, which picks the system properties read with getprop.
 */
package com.ixrenix.apaas.flylog.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixrenix.apaas.flylog.utils.sphelper.SPHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceInfo {
    static String getClientVer() {
        return _clientVer;
    }

    /**
     * Returns "name code", for example "2.1.0 42"; if the context is null the catch leaves both
     * placeholders, giving "unknow version name unknow version code".
     */
    private static String _getClientVer() {
        String verName = "unknow version name";
        String verCode = "unknow version code";
        try {
            Context c = ApplicationContext.context;
            String pkgName = c.getPackageName();
            PackageInfo p = c.getPackageManager().getPackageInfo(pkgName, 0);
            verName = p.versionName;
            // The int versionCode field is deprecated from API 28, where getLongVersionCode
            // replaces it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                // 满足条件，执行 >= API 28 的代码
                verCode = String.valueOf(p.getLongVersionCode());
            }else{
                // 满足条件，执行 < API 28 的代码
                verCode = String.valueOf(p.versionCode);
            }
        } catch (Exception e) {
            // Only the name is reset; a verCode already set before the failure is kept.
            verName = "unknow version name";
        }
        return verName + " " + verCode;
    }

    public static String getManufacturer() {
        return _manufacturer;
    }

    public static String getSystem() {
        return _system;
    }

    public static String getSystemVer() {
        return _systemVer;
    }

    public static String getDeviceVer() {
        return _deviceVer;
    }

    /**
     * Double-checked locking: the outer check skips the lock once a code exists, and the inner
     * check stops a waiting thread from redoing the work. The lookup order is the stored
     * "anonymousId", then ANDROID_ID (stored at once), then an MD5 of a random UUID, also stored.
     * If every source is empty, it returns "" and the next call tries again.
     */
    public static String getDeviceCode() {
        if (TextUtils.isEmpty(_deviceCode)) {
            synchronized (DeviceInfo.class) {
                if (!TextUtils.isEmpty(_deviceCode)) {
                    return _deviceCode;
                }
                String data = SPHelper.getString("flylog", "anonymousId", "");
                if (TextUtils.isEmpty(data)) {
                    data = Settings.Secure.getString(ApplicationContext.context.getContentResolver(), Settings.System.ANDROID_ID);
                    SPHelper.putString("flylog", "anonymousId", data);
                }
                if (!TextUtils.isEmpty(data)) {
                    _deviceCode = data;
                    return _deviceCode;
                }
                data = MD5.make(UUID.randomUUID().toString());
                if (!TextUtils.isEmpty(data)) {
                    SPHelper.putString("flylog", "anonymousId", data);
                    _deviceCode = data;
                    return _deviceCode;
                }
            }
        }
        return _deviceCode;
    }

    public static String getRom() {
        // The lowercased manufacturer selects one of the ROM type constants, and any manufacturer
        // not listed yields "".
        switch (getManufacturer().toLowerCase()) {
            case "huawei":
                try {
                    if (Class.forName("ohos.utils.system.SystemCapability") != null) {
                        return romType_HarmonyOS;
                    } else {
                        return romType_EMUI;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            case "xiaomi":
                return romType_MIUI;
            case "vivo":
                return romType_OriginOS;
            case "realme":
                return romType_RealmeUI;
            default:
                return "";
        }
    }

    /**
     * Each ROM type reads a primary property and falls back to a second one when the first is
     * empty; an unrecognized or empty ROM type returns "".
     */
    public static String getRomVer() {
        switch (getRom()) {
            case romType_MIUI: {
                String v = getProp("ro.build.version.incremental");
                if (TextUtils.isEmpty(v)) {
                    v = getProp("ro.miui.ui.version.code");
                }
                return v;
            }
            case romType_HarmonyOS: {
                String v = getProp("ro.huawei.build.display.id");
                if (TextUtils.isEmpty(v)) {
                    v = getProp("hw_sc.build.platform.version");
                }
                return v;
            }
            case romType_EMUI: {
                String v = getProp("ro.huawei.build.display.id");
                if (TextUtils.isEmpty(v)) {
                    v = getProp("ro.build.version.emui");
                }
                return v;
            }
            case romType_OriginOS: {
                String v = getProp("ro.build.software.version");
                if (TextUtils.isEmpty(v)) {
                    v = getProp("ro.vivo.build.version.incremental");
                }
                return v;
            }
            case romType_RealmeUI:
                // Unlike the other cases, this one joins three properties with single spaces and
                // has no fallback.
                return getProp("sys.oplus.respreload.version") + " " + getProp("ro.build.display.id") + " " + getProp("ro.build.version.opporom");
            default:
                return "";
        }
    }

    /**
     * Runs the getprop shell command for one key and returns only the first line of its output;
     * any exception while starting it or reading gives "". The finally block closes the reader and
     * the process streams and destroys the process, so each call leaves no child process running.
     */
    private static String getProp(String key) {
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            return bufferedReader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                process.destroy();
            }
        }
    }

    /**
     * Reflectively calls a static getOsBrand method on a vendor build class. A non-empty brand
     * selects the second label, while an empty brand, a missing class or any Throwable selects
     * "Android".
     */
    private static String harmonyOsv() {
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            String osBrand = (String) clazz.getMethod("getOsBrand").invoke(clazz);
            return TextUtils.isEmpty(osBrand) ? "Android" : "Harmony";
        } catch (Throwable e) {
            e.printStackTrace();
            return "Android";
        }
    }

    private static String _getSystemVer() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            // Calls the hidden SystemProperties.get through reflection; an empty value or any
            // reflection failure falls back to Build.VERSION.RELEASE.
            String release = (String) method.invoke(clazz, "hw_sc.build.platform.version");
            return TextUtils.isEmpty(release) ? Build.VERSION.RELEASE : release;
        } catch (Throwable e) {
            e.printStackTrace();
            return Build.VERSION.RELEASE;
        }
    }

    /**
     * These are compile-time constants, which lets getRomVer use them as switch case labels.
     */
    private static final String romType_HarmonyOS = "HarmonyOS";
    private static final String romType_MIUI = "MIUI";
    private static final String romType_EMUI = "EMUI";
    private static final String romType_OriginOS = "OriginOS";
    private static final String romType_RealmeUI = "realmeUI";

    /**
     * Static initializers run once, in textual order, when the class loads, so these values stay
     * fixed for the life of the process.
     */
    private static String _clientVer = _getClientVer();
    private static String _manufacturer = Build.MANUFACTURER;
    private static String _system = harmonyOsv();
    private static String _systemVer = _getSystemVer();
    private static String _deviceVer = Build.MODEL;
    /**
     * Starts empty and is filled by getDeviceCode on first use.
     */
    private static String _deviceCode = "";
}
