/*
 * Base for one registration step. It holds the client and tracker through weak references, while
 * each subclass supplies registration, response handling, its step and its channel code.
 * sendAction passes a step on to ChannelManager.startChannel.
 */
package app.push.channel;

import android.content.Context;

import com.ixrenix.ipush.core.http.response.CommonResponse;

import core.channel.XwIdTracker;
import ipush.core.model.enums.RegStep;

import java.lang.ref.WeakReference;

/**
 * 注册通道
 */
public abstract class PushChannel {

    /**
     * This is the simple name of the runtime subclass, e.g. "SelfDevelopedChannel", and subclasses
     * use it as their log tag.
     */
    public final String channelName = getClass().getSimpleName();
    public WeakReference<CommClient> client;
    public WeakReference<XwIdTracker> timer;

    public PushChannel(CommClient client, XwIdTracker timer) {
        this.client = new WeakReference<>(client);
        this.timer = new WeakReference<>(timer);
    }

    /**
     * Returns null once the client has been garbage collected, since only a weak reference is
     * held; getTimer behaves the same way.
     */
    public CommClient getClient() {
        return client.get();
    }

    public XwIdTracker getTimer() {
        return timer.get();
    }

    public void sendAction(RegStep action, Context context) throws Exception {
        ChannelManager.startChannel(action, context);
    }

    public abstract void register(Context context) throws Exception;

    public abstract void handleResponse(Context context, CommonResponse rsp) throws Exception;

    public abstract RegStep getAction();

    public abstract String getChannelCode();
}
