/*
 * Lets a caller queue several writes on one editor before commit.
 */
package com.ixrenix.apaas.flylog.utils.sphelper;

import android.content.SharedPreferences;

public interface PutCallback {
    void cb(SharedPreferences.Editor editor);
}
