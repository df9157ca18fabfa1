/*
 * Receives results from the HeyTap push SDK. A successful registration passes the new id to the
 * tracker stored by OppoRegistrar.connect. A failed registration or an error is wrapped in an
 * Exception holding the code and message, then reported to the tracker's event listener with code
 * -200. Status, push-time, unregister and notification callbacks are ignored.
 */
package push.vendor.oppo;

import core.channel.XwIdTracker;
import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.exp.IPushTracer;

public class OppoRegisterCallback implements ICallBackResultService {
    public static final String TAG = "OooO0O0";

    @Override
    public void onRegister(int i, String s) {
        // Only code 0 counts as success. Any other code, for example 14 with message "x", becomes
        // an Exception with message "14 x"; a null message gives "14 " with a trailing space.
        if (i == 0) {
            IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushOppoService", LogType.REG, "oppo get id succeed: " + s));
            OppoRegistrar.callback.updateXwId(s);
        } else {
            IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushOppoService", LogType.REG, "oppo error code is " + i + " msg is :" + s));
            XwIdTracker tracker = OppoRegistrar.callback;
            Exception e = new Exception(i + " " + (s == null ? "" : s));
            IPushEventListener listener = tracker.eventListener;
            // With no event listener on the tracker, the failure is only logged.
            if (listener != null) {
                listener.failedHandler(-200, e);
            }
        }
    }


    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }

    @Override
    public void onError(int i, String s) {
        // Takes the same path as a failed registration and uses the same -200 code, so listeners
        // cannot tell the two apart by code.
        IPushTracer.d(TAG, IPushLogHelper.logChannel("IPushOppoService", LogType.REG, "oppo error code is " + i + " msg is :" + s));
        XwIdTracker tracker = OppoRegistrar.callback;
        Exception e = new Exception(i + " " + (s == null ? "" : s));
        IPushEventListener listener = tracker.eventListener;
        if (listener != null) {
            listener.failedHandler(-200, e);
        }
    }
}
