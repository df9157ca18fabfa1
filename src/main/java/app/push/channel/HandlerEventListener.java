/*
 * Forwards push events to a wrapped listener by posting each callback onto the given Handler's
 * thread, so the listener runs on that thread; failures are traced first.
 */
package app.push.channel;

import android.os.Handler;

import com.ixrenix.ipush.core.IPushEventListener;
import com.ixrenix.ipush.core.exp.IPushTracer;

public class HandlerEventListener implements IPushEventListener {
    public final Handler handler;
    public final IPushEventListener listener;


    public HandlerEventListener(IPushClientImpl iPushClient, Handler handler, IPushEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }


    @Override
    public void failedHandler(int code, Exception e) {
        IPushTracer.sd("IPushClientImpl4", "register failed handler: " + code + " exp: " + e.getMessage());
        // The code and exception are captured by the posted lambda and delivered later on the
        // handler's thread.
        handler.post(() -> listener.failedHandler(code, e));
    }

    @Override
    public void onReceiveXwId(String xwId) {
        handler.post(() -> listener.onReceiveXwId(xwId));
    }
}
