/*
 * Forwards each IPushEventListener callback to the wrapped listener by posting it to the given
 * Handler, so it runs on that Handler's thread.
 */
package core.channel;

import android.os.Handler;

import com.ixrenix.ipush.core.IPushEventListener;

public class MainThreadEventListener implements IPushEventListener {

    public final Handler handler;
    public final IPushEventListener listener;
    public MainThreadEventListener(PushClientImpl client, Handler handler, IPushEventListener listener){
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void failedHandler(int status, Exception e) {
        // post returns at once; the wrapped call runs later, in queue order.
        handler.post(()-> listener.failedHandler(status,e));
    }

    @Override
    public void onReceiveXwId(String xwId) {
        handler.post(() -> listener.onReceiveXwId(xwId));
    }
}
