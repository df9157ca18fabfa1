/*
 * Stand-in for the Aliyun SLS Android producer, which no registry serves here: one log record,
 * a set of key/value contents plus the time it was made (seconds since the epoch).
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();
    private final long logTime = System.currentTimeMillis() / 1000;

    public void putContents(Map<String, String> values) {
        if (values != null) {
            synchronized (contents) {
                contents.putAll(values);
            }
        }
    }

    Map<String, String> getContents() {
        synchronized (contents) {
            return new LinkedHashMap<>(contents);
        }
    }

    long getLogTime() {
        return logTime;
    }
}
