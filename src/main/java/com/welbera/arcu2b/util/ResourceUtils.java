package com.welbera.arcu2b.util;

import androidx.annotation.StringRes;

import com.welbera.arcu2b.MyApplication;

/** Reads resources through the application context, for classes that hold no context. */
public class ResourceUtils {

    public static String getString(@StringRes int resId) {
        return MyApplication.getContext().getString(resId);
    }
}
