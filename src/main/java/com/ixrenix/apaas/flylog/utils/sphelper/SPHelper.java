/*
 * Static helpers that read and write named private SharedPreferences files. Each call reopens the
 * file by name through ApplicationContext.context, which must be set before any call. Writes use
 * commit, so they block and return whether the data was stored.
 */
package com.ixrenix.apaas.flylog.utils.sphelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrenix.apaas.flylog.utils.ApplicationContext;

public class SPHelper {
    public static boolean putString(String name, String key, String value) {
        return edit(name).putString(key, value).commit();
    }

    /**
     * The callback's writes and this commit go through the same editor, so they are saved
     * together.
     */
    public static boolean put(String name, PutCallback putCallback) {
        SharedPreferences.Editor editor = edit(name);
        putCallback.cb(editor);
        return editor.commit();
    }

    public static String getString(String name, String key, String defaultValue) {
        String result = sp(name).getString(key, defaultValue);
        // Returns defaultValue whenever the lookup yields null.
        return result == null ? defaultValue : result;
    }

    public static boolean putBoolean(String name, String key, boolean value) {
        return edit(name).putBoolean(key, value).commit();
    }

    public static Boolean getBoolean(String name, String key, boolean defaultValue) {
        return sp(name).getBoolean(key, defaultValue);
    }

    static Boolean clear(String name) {
        return edit(name).clear().commit();
    }


    private static SharedPreferences.Editor edit(String name) {
        return sp(name).edit();
    }

    private static SharedPreferences sp(String name) {
        return ApplicationContext.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
