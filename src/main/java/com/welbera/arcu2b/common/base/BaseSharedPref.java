/*
 * Opens one private preference file per instance, named by the subclass, and gives subclasses read
 * and write access to long values in it.
 */
package com.welbera.arcu2b.common.base;

import android.content.Context;
import android.content.SharedPreferences;

/** Base of the named preference files (e.g. AppSharedPref's "app"). */
public class BaseSharedPref {

    private final SharedPreferences sp;

    protected BaseSharedPref(Context context, String prefName) {
        sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    protected void putLong(String key, long value) {
        // apply saves asynchronously, but getLong sees the new value at once.
        sp.edit().putLong(key, value).apply();
    }

    protected long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }
}
