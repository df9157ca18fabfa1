/*
 * Reports the result of an asynchronous connect attempt to the owning service. Success and failure
 * are each logged, then turned into a named event with a Bundle and dispatched through the
 * connection's service, so listeners learn the outcome without holding the MQTT token.
 */
package ipush.mq.connection;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;

import android.os.Bundle;

import com.ixrenix.ipush.core.exp.IPushTracer;

public class MqConnectCallback implements MqttActionListener {
    /**
     * This is the connection whose service receives the events; it is fixed at construction, so
     * one callback instance serves one connection.
     */
    public final MqConnection connection;


    public MqConnectCallback(MqConnection connection) {
        this.connection = connection;
    }

    // client connected
    @Override
    public void onSuccess(IMqttToken mqttToken) {
        IPushTracer.d("IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.REG, "init client success"));
        Bundle info = new Bundle();

        connection.service.dispatchEvent(
                "CONNECT_SUCCESS",
                info
        );

    }

    // client connection failed
    @Override
    public void onFailure(IMqttToken mqttToken, Throwable throwable) {
        IPushTracer.d("IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.REG, "init client failed :" + throwable.toString()));

        Bundle info = new Bundle();
        // The failure event carries a fixed message under EXCEPTIONS instead of the throwable,
        // which reaches only the log line above.
        info.putString("EXCEPTIONS", "通道连接失败");
        connection.service.dispatchEvent(
                "CONNECT_FAILED",
                info
        );

    }
}
