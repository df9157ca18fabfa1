/*
 * Immutable coordinate pair stamped at creation; isExpired reports true once more than 60 seconds
 * have passed.
 */
package com.welbera.arcu2b.common.data;

import android.os.SystemClock;

public class LatLng {

    private double latitude;
    private double longitude;
    private long time;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = getCurrentTime();
    }

    private static final long VALID_PERIOD = 60 * 1000;

    public boolean isExpired() {
        // The comparison is strictly greater: a point made at 10000 ms is still valid at 70000 and
        // expired at 70001.
        return getCurrentTime() - time > VALID_PERIOD;
    }

    /**
     * elapsedRealtime counts from boot, including sleep, and ignores wall-clock changes, so expiry
     * is not affected by the user changing the time.
     */
    private long getCurrentTime() {
        return SystemClock.elapsedRealtime();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
