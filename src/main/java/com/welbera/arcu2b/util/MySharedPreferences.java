package com.welbera.arcu2b.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单键值存储. The constructor opens the file; the static methods then work on it, so one
 * instance must have been created before they are called.
 */
public class MySharedPreferences {

    private static final String NAME = "my_shared_preferences";
    private static SharedPreferences sp;

    public MySharedPreferences(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getData(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /** 退出登录时清空所有数据 */
    public static void clear() {
        sp.edit().clear().apply();
    }
}
