/*
 * Wraps one MQTT v5 asynchronous client for the push service and also acts as that client's
 * callback. Publishing, subscribing and unsubscribing go out through the client. Arrived messages
 * come back here and go to the service listener, while disconnects, errors, deliveries and
 * reconnects become named events dispatched with a Bundle through the service's dispatchEvent. The
 * constructor does not set the client field, so it must be assigned before subscribe, publish or
 * unsubscribe are called.
 */
package ipush.mq.connection;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import com.google.gson.Gson;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttClientPersistence;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.packet.MqttWireMessage;

import android.os.Bundle;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.mq.IPushMqService;

import java.util.Objects;

public class MqConnection implements MqttCallback {
    public final String clientId;
    public final String serverUri;
    public final MqttConnectionOptions options;
    public final IPushMqService service;
    /**
     * The constructor leaves this unset. messageArrived copies it once into a local, so the null
     * check and the acknowledgement use the same instance.
     */
    public MqttAsyncClient client;
    public MqttClientPersistence persistence = null;
    public AlarmPingSender pingSender = null;


    public MqConnection(IPushMqService service, MqttConnectionOptions options, String clientId, String serverUri) {
        this.service = service;
        this.options = options;
        // The caller's options object is changed in place, so every connection made with it starts
        // a fresh session and lets the client reconnect by itself; that is what lets
        // connectComplete see reconnects.
        options.setCleanStart(true);
        options.setAutomaticReconnect(true);
        this.clientId = clientId;
        this.serverUri = serverUri;
    }

    /**
     * Subscribes to exactly one topic, with QoS 1. The client checks the topic before any token is
     * created.
     */
    public IMqttToken subscribe(String usa) throws MqttException {
        return client.subscribe(usa, 1);
    }

    public boolean publish(String uspRequestTopic, MqttMessage payload) {
        try {
            // When the client is not connected, nothing is sent or logged and false is returned,
            // so callers can tell a skipped publish from an attempted one.
            if (this.client.isConnected()) {
                IPushTracer.sd("IPushMqConnection",
                            IPushLogHelper.logClient("IPushMqConnection", LogType.PUB_COMM, "push topic: " + uspRequestTopic + " \nmsg user properties: " + (payload.getProperties() != null ? (Object) payload.getProperties().getUserProperties() : "") + " \nmsg payload " + payload));
                 this.client.publish(uspRequestTopic, payload);
                return true;
            } else {
                return false;
            }

        } catch (MqttException mqte) {
            // A client exception dispatches an MQ_ERRORS event with a fixed message and still
            // returns true, so true means a publish was attempted, not that it was delivered.
            Bundle info = new Bundle();
            IPushTracer.se("IPushMqConnection",
                    IPushLogHelper.logClient("IPushMqConnection", LogType.PUB_COMM, uspRequestTopic + "|" + payload + "|" + mqte));
            info.putString("EXCEPTIONS", "发送信息失败");
            this.service.dispatchEvent("MQ_ERRORS", info);

            return true;
        }
    }

    /**
     * The client checks every topic first. After that, one unsubscribe message is sent for all the
     * topics together.
     */
    public IMqttToken unsubscribe(String[] topics) throws MqttException {
        return client.unsubscribe(topics);
    }

    // message arrived
    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {

        IPushTracer.sd(
                "IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.MSG_ARRIVED, "recv topic: " + s + " \nmsg user properties: " + mqttMessage.getProperties().getUserProperties() + " \nmsg payload " + mqttMessage)
        );
        // A null client skips the acknowledgement, but the message is still handed to the listener
        // below.
        MqttAsyncClient mqttClient = this.client;
        if (mqttClient != null) {
            // acknowledge the received message according to its QoS
            int messageId = mqttMessage.getId();
            int qos = mqttMessage.getQos();
            // QoS 1 is answered with PUBACK and QoS 2 with PUBCOMP, under the same message id;
            // QoS 0 sends nothing.
            if (qos == 1 || qos == 2) {
                mqttClient.messageArrivedComplete(messageId, qos);
            }
        }

        try {
            MqServiceListener serviceListener = this.service.serviceListener;
            // With no listener, the service is shut down and this message is not delivered.
            // serviceListener stays null, requireNonNull throws, and the catch only logs.
            if (serviceListener == null) {
                this.service.shutdown();
                serviceListener = null;
            }
            Objects.requireNonNull(serviceListener);
            // Exceptions thrown by the listener other than NullPointerException are not caught
            // here and leave messageArrived.
            serviceListener.deliverMessage(service, s, mqttMessage);
        } catch (NullPointerException npe) {
            IPushTracer.se("IPushMqService",
                    IPushLogHelper.logService("IPushMqService", LogType.COMMON, "ipush service var npe,recreated:msgArrived"));

        }
    }

    // connection lost
    @Override
    public void disconnected(MqttDisconnectResponse mqttDisconnectResponse) {
        // The server's reason string goes only to the log; the DISCONNECTED event carries a fixed
        // message under EXCEPTIONS.
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "connection disconnected " + mqttDisconnectResponse.getReasonString()));

        Bundle info = new Bundle();
        info.putString("EXCEPTIONS", "通道连接已断开");
        this.service.dispatchEvent("DISCONNECTED", info);

    }

    // client error
    @Override
    public void mqttErrorOccurred(MqttException mqttException) {
        IPushTracer.se("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "mqttErrorOccurred" + mqttException.toString()));

        Bundle info = new Bundle();
        info.putString("EXCEPTIONS", "通道发生故障");
        // Uses the same MQ_ERRORS event name as a failed publish, with a different fixed message,
        // so listeners tell the two apart only by the EXCEPTIONS text.
        this.service.dispatchEvent("MQ_ERRORS", info);
    }

    // delivery complete
    @Override
    public void deliveryComplete(IMqttToken mqttToken) {
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "message delivery complete"));

        Bundle info = new Bundle();
        MqttWireMessage sentMessage = mqttToken.getRequestMessage();
        // USER_PROPERTY is added, as Gson JSON, only when the token has a request message and that
        // message has properties; otherwise the Bundle holds just the id.
        if ((sentMessage == null ? null : sentMessage.getProperties()) != null) {
            MqttWireMessage currentMessage = mqttToken.getRequestMessage();
            MqttProperties mqttProperties = currentMessage != null ? currentMessage.getProperties() : null;
            info.putString("USER_PROPERTY", new Gson().toJson(mqttProperties.getUserProperties()));
        }
        // MESSAGE_ID is set on every completion, so a listener can match the event to the token
        // returned for a publish.
        info.putInt("MESSAGE_ID", mqttToken.getMessageId());

        this.service.dispatchEvent("DELIVERY_COMPLETE", info);

    }

    /**
     * @param isReconnect :是否因故断开重连
     * @param serverURI :重连服务器地址
     */
    @Override
    public void connectComplete(boolean isReconnect, String serverURI) {
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "client has connected complete"));

        Bundle info = new Bundle();
        // Only reconnects dispatch an event, with an empty Bundle; a first connection produces no
        // event from this method.
        if(isReconnect){
            this.service.dispatchEvent("RECONNECT_COMPLETED", info);
        }

    }

    /**
     * Left empty, so authentication packets from the server are ignored.
     */
    @Override
    public void authPacketArrived(int messageID, MqttProperties property) {
    }
}
