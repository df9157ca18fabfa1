/*
 * Gives a nanosecond wall-clock time from a single wall-clock reading taken when the class loads,
 * advanced by the monotonic elapsed-time counter. Because of this, later changes to the system
 * clock do not move getNowNS, while getNow returns the current wall clock directly in
 * milliseconds.
 */
package com.ixrenix.apaas.flylog.utils;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class AnchoredClock {
    private AnchoredClock() {
        beginElapsedTime = SystemClock.elapsedRealtimeNanos();
        // The anchor is converted from milliseconds to nanoseconds: 1,700 ms becomes 1,700,000,000
        // ns, and once 250 ns of elapsed time pass, getNowNS returns 1,700,000,250.
        beginNS = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }

    public long getNowNS() {
        return this.beginNS + SystemClock.elapsedRealtimeNanos() - beginElapsedTime;
    }

    public long getNow() {
        return System.currentTimeMillis();
    }

    public static final AnchoredClock clock = new AnchoredClock();

    private final long beginElapsedTime;
    private final long beginNS;
}
