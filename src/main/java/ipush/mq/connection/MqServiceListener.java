package ipush.mq.connection;

import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooO0O0_2;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.o0ooOOo;

import android.content.Context;

import java.util.List;

/**
 * Callbacks that the MQ service reports to. MqConnection calls deliverMessage only after
 * acknowledging the message, so an exception thrown here does not undo the acknowledgement.
 */
public interface MqServiceListener {
    void onSubscriptionResult(int mid, List<o0ooOOo> subscriptions);

    void onInitFailed(Context context, Exception cause);

    void deliverMessage(Context context, String topic, OooO0O0_2 message) throws Exception;

    void onReconnectResult(Context context, boolean success, Exception cause);

    void onError(Context context, Exception error);

    void onStatusResult(Context context, boolean success, Exception cause);
}
