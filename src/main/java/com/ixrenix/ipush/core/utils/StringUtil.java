/*
 * Reads manifest meta-data of the running package and reads or writes SharedPreferences files
 * opened by name in private mode; every write is committed before the method returns.
 */
package com.ixrenix.ipush.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Reads the application's meta-data and reads/writes the SDK's private preference files.
 */
public class StringUtil {
    /**
     * The class has no other fields, so this shared instance carries no state between calls.
     */
    public static final StringUtil INSTANCE = new StringUtil();

    /**
     * The value of an application meta-data entry as text, or null when it is absent.
     */
    public String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; a non-string value
            // such as an integer becomes its text, e.g. 5 becomes "5".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package prints the trace and returns null, the same
            // result as a missing key.
            e.printStackTrace();
            return null;
        }
    }

    public boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String file, String key, boolean value) {
        // commit writes to disk synchronously and blocks the caller, unlike apply.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public void remove(Context context, String file, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    public void removeAll(Context context, String file, List<String> keys) {
        // All removals go into one editor so the file is written once; an empty list commits no
        // change.
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
