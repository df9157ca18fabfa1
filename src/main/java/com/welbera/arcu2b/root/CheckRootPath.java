/*
 * Reports whether the device looks rooted. It first checks the build tags, then probes a fixed
 * list of file locations, and stops at the first hit. One shared instance is created eagerly and
 * returned by getInstance.
 */
package com.welbera.arcu2b.root;

import android.os.Build;

import java.io.File;

/**
 * ROOT检测: a test-keys build or an su binary / Superuser app in one of the usual places.
 */
public class CheckRootPath {

    private static final String[] PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/su/bin/su", "/system/app/Superuser.apk"};

    private static final CheckRootPath instance = new CheckRootPath();

    public static CheckRootPath getInstance() {
        return instance;
    }

    public boolean isRoot() {
        // Build.TAGS is checked for null first, because calling contains on null would throw.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : PATHS) {
            // A single existing path is enough. The order of the list only decides how soon the
            // method returns.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
