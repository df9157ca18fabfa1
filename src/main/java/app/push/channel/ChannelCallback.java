/*
 * Handler contract: ChannelManager picks the callbacks whose getTarget equals an action type and
 * passes them incoming messages or command results.
 */
package app.push.channel;

import ipush.core.model.enums.ActionType;

import android.content.Context;

import com.ixrenix.ipush.core.http.response.CommonResponse;

public interface ChannelCallback<T> {
    ActionType getTarget();

    void onMessage(Context context, T message) throws Exception;

    void onCommandResult(Context context, String msgId, String taskId, CommonResponse msg) throws
            Exception;
}
