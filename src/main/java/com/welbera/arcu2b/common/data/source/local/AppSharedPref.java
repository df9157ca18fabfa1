/*
 * Stores two long values, the current uid and a trace number, in the preference file "app" through
 * the base class's typed put and get calls.
 */
package com.welbera.arcu2b.common.data.source.local;

import com.welbera.arcu2b.MyApplication;
import com.welbera.arcu2b.common.base.BaseSharedPref;

public class AppSharedPref extends BaseSharedPref {

    public static final String KEY_CURRENT_UID = "currentUid";
    public static final String KEY_TRACE_NO = "traceNo";

    public AppSharedPref() {
        super(MyApplication.getContext(), "app");
    }

    public void setCurrentUid(long uid) {
        putLong(KEY_CURRENT_UID, uid);
    }

    public long getCurrentUid() {
        // -1 is the default passed here, returned when no uid has been saved.
        return getLong(KEY_CURRENT_UID, -1L);
    }

    public void setTraceNo(long traceNo) {
        putLong(KEY_TRACE_NO, traceNo);
    }

    public long getTraceNo() {
        // The trace number defaults to 1, not 0, when none has been saved.
        return getLong(KEY_TRACE_NO, 1L);
    }
}
