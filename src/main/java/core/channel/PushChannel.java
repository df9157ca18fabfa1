/*
 * Client operations exposed through ChannelFactory.activeChannel: listener-based registration,
 * alias and topic management, click reporting, release, and queries for registration ids and
 * enabled channels.
 */
package core.channel;

import android.content.Context;

import com.ixrenix.ipush.core.IPushEventListener;

import java.util.ArrayList;

public interface PushChannel {

    void release(Context context);

    String getThroughChannel();

    void registerWithListener(Context context, String callId, IPushEventListener listener);

    void reportClickEvent(Context context, String msgId);

    void bindAlias(Context context, String alias);

    String getChannelRegId(Context context);

    void unsubscribeTopic(int code);

    void subscribeTopic(int code);

    String getCurrentChannel();

    String getPassThroughRegId(Context context);

    // get标签
    ArrayList<String> getEnableChannels();

}
