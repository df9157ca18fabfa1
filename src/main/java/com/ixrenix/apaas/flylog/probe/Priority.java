package com.ixrenix.apaas.flylog.probe;

/**
 * Log levels, and each raw letter becomes the suffix of LogProbe's type.
 */
public enum Priority {
    d("d"),
    v("v"),
    i("i"),
    w("w"),
    e("e");

    private final String raw;

    Priority(String raw) {
        this.raw = raw;
    }

    String getRaw() {
        return raw;
    }
}
