/*
 * Callbacks implemented by the owner of the push service. MqConnection.messageArrived calls
 * deliverMessage with the service itself as the Context, and any exception other than
 * NullPointerException that it throws propagates out of messageArrived.
 */
package ipush.mq.connection;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import android.content.Context;

import java.util.List;

public interface MqServiceListener {
    void onSubscriptionResult(int mid, List<UserProperty> subscriptions);

    void onInitFailed(Context context, Exception cause);

    void deliverMessage(Context context, String topic, MqttMessage message) throws Exception;

    void onReconnectResult(Context context, boolean success, Exception cause);

    void onError(Context context, Exception error);

    void onStatusResult(Context context, boolean success, Exception cause);
}
