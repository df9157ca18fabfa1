/*
 * Contract for one vendor push channel: connect, availability check and name.
 */
package core.channel;

import android.content.Context;

public interface ChannelClient {
    void connect(Context context, XwIdTracker xwIdTracker) throws Exception;

    boolean isAvailable(Context context);

    String getChannelName();
}
