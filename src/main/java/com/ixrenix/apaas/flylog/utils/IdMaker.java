/*
 * Provides two cached identifiers. installId is created once as the MD5 of a random UUID and kept
 * in SPHelper under "flylog"/"installId", so it survives restarts until that storage is cleared.
 * terminalId is not stored: each process recomputes it by hashing device fields, so it changes
 * whenever any of those fields changes.
 */
package com.ixrenix.apaas.flylog.utils;

import android.text.TextUtils;

import com.ixrenix.apaas.flylog.utils.sphelper.SPHelper;

import java.util.UUID;

public class IdMaker {
    public static String installId() {
        // Double-checked locking as in DeviceInfo.getDeviceCode; the inner check returns a value
        // that another thread set while this one waited for the lock.
        if (TextUtils.isEmpty(_installId)) {
            synchronized (IdMaker.class) {
                if (!TextUtils.isEmpty(_installId)) {
                    return _installId;
                }
                String data = SPHelper.getString("flylog", "installId", "");
                if (TextUtils.isEmpty(data)) {
                    data = MD5.make(UUID.randomUUID().toString());
                    SPHelper.putString("flylog", "installId", data);
                }
                _installId = data;
            }
        }
        return _installId;
    }

    public static String terminalId() {
        if (TextUtils.isEmpty(_terminalId)) {
            synchronized (IdMaker.class) {
                if (!TextUtils.isEmpty(_terminalId)) {
                    return _terminalId;
                }
                // The fields are joined with no separator, so "ab"+"c" and "a"+"bc" produce the
                // same hash input.
                _terminalId = MD5.make(String.format("%s%s%s%s%s%s%s",
                    DeviceInfo.getSystem(),
                    DeviceInfo.getSystemVer(),
                    DeviceInfo.getManufacturer(),
                    DeviceInfo.getDeviceVer(),
                    DeviceInfo.getDeviceCode(),
                    DeviceInfo.getRom(),
                    DeviceInfo.getRomVer()
                ));
            }
        }
        return _terminalId;
    }

    private static String _installId = "";
    private static String _terminalId = "";
}
