/*
 * Keeps the current xwId and notifies eventListener, under the tracker's lock, when updateXwId
 * receives an id different from the previous one.
 */
package core.channel;

import com.ixrenix.ipush.core.IPushEventListener;

public class XwIdTracker{
    public IPushEventListener eventListener = null;
    public String xwId = null;
    public String previousXwId = null;

    public void updateXwId(String newId){
        synchronized (this){
            boolean canInvoke = true;
            if(previousXwId != null){
                canInvoke = !newId.equals(previousXwId);//避免重复回调
            }

            previousXwId = newId;

            // The listener receives the stored xwId field rather than newId, and nothing fires
            // while xwId is null or empty.
            if(xwId == null || xwId.isEmpty()
                    || previousXwId == null  || previousXwId.isEmpty()) return;

            if(!canInvoke) return;

            if(canInvoke && eventListener != null){
                 eventListener.onReceiveXwId(xwId);
            }
        }
    }
}
