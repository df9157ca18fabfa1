package ipush.mq.connection;

import app.mqtt.state.MqttStateHelper;
import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;
import app.push.sdk.util.PropertyEncoder;

import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0OO;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooO0o;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOO0;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOO0O;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOOO0;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOOOO;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.o00Ooo;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooO00o_2;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooO0O0_2;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.OooOo;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.OooOo00;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.Oooo000;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.o00Oo0;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.o00oO0o;
import OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0O.oo000o;

import android.os.Bundle;

import com.ixrenix.ipush.core.exp.IPushTracer;
import com.ixrenix.ipush.mq.IPushMqService;

import java.util.Objects;

/**
 * The constructor does not set client. subscribe, unsubscribe and publish dereference it
 * unchecked, so it must be assigned before any of them is called.
 */
public class MqConnection implements OooO0o {
    public final String clientId;
    public final String serverUri;
    public final OooOO0O options;
    public final IPushMqService service;
    public OooO0OO client;
    public OooOO0 listener = null;
    public AlarmPingSender persistence = null;


    public MqConnection(IPushMqService service, OooOO0O options, String clientId, String serverUri) {
        this.service = service;
        this.options = options;
        // The caller's options object is changed in place, and both settings are forced to true
        // whatever value the caller gave.
        options.OooO00o(true);
        options.OooO0O0(true);
        this.clientId = clientId;
        this.serverUri = serverUri;
    }

    /**
     * Subscribes to exactly one topic, paired with the value 1. Each topic passes through
     * validateTopic before any token is created.
     */
    public OooOOOO subscribe(String usa) throws OooO00o_2 {
        OooO0OO mqttClient = client;
        OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0[] subscriptions =
                {new OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0(usa, 1)};
        OooOo00 properties = new OooOo00();
        for (int i = 0; i < subscriptions.length; i++) {
            OooO0O0.OooO00o.OooO00o.OooO00o.OooO0O0.OooOO0 subscription = subscriptions[i];
            mqttClient.OooO0OO_3.OooO00o(subscription.OooO00o);
            MqttStateHelper.validateTopic(subscription.OooO00o, mqttClient.OooOO0O.OooO0oo, mqttClient.OooOO0O.OooO);
        }
        // The log text is built only when this check returns true.
        if (mqttClient.OooO00o_5.OooO00o(5)) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < subscriptions.length; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                buffer.append(subscriptions[i].toString());
            }
            mqttClient.OooO00o_5.OooO0OO(OooO0OO.OooOOO, "subscribe", "106", new Object[]{buffer.toString(), null, null});
        }
        OooOOOO token = new OooOOOO(mqttClient.OooOO0.OooO0O0);
        o00Ooo tokenState = token.OooO00o;
        tokenState.OooOOO0 = null;
        tokenState.OooOOO = null;
        // The message is stored on the token before sending. The delivery-complete handler reads
        // it back from there to report user properties.
        o00Oo0 subscribeMessage = new o00Oo0(subscriptions, properties);
        token.OooO00o.OooO0oo = subscribeMessage;
        mqttClient.OooO0OO_3.OooO0O0(subscribeMessage, token);
        mqttClient.OooO00o_5.OooO00o(OooO0OO.OooOOO, "subscribe", "109");
        return token;
    }

    /**
     * Returns false only when the check on the client fails and nothing was sent. A caught
     * exception still returns true, and the failure then surfaces only as an MQ_ERRORS event.
     */
    public boolean publish(String uspRequestTopic, OooO0O0_2 payload) {
        try {
            if (this.client.OooO0OO_3.OooO0OO()) {
                IPushTracer.sd("IPushMqConnection",
                            IPushLogHelper.logClient("IPushMqConnection", LogType.PUB_COMM, "push topic: " + uspRequestTopic + " \nmsg user properties: " + (payload.OooO0o0 != null ? (Object) payload.OooO0o0.OooOoO0 : "") + " \nmsg payload " + payload));
                 this.client.OooO00o(uspRequestTopic, payload);
                return true;
            } else {
                return false;
            }

        } catch (OooO00o_2 mqte) {
            Bundle info = new Bundle();
            IPushTracer.se("IPushMqConnection",
                    IPushLogHelper.logClient("IPushMqConnection", LogType.PUB_COMM, uspRequestTopic + "|" + payload + "|" + mqte));
            info.putString("EXCEPTIONS", "发送信息失败");
            this.service.dispatchEvent("MQ_ERRORS", info);

            return true;
        }
    }

    /**
     * Every topic passes through validateTopic before the next loop handles any of them. After
     * that, one unsubscribe message is sent for all the topics together.
     */
    public OooOOOO unsubscribe(String[] topics) throws OooO00o_2 {
        OooO0OO mqttClient = client;
        OooOo00 properties = new OooOo00();
        if (mqttClient.OooO00o_5.OooO00o(5)) {
            String joined = "";
            for (int i = 0; i < topics.length; i++) {
                if (i > 0) {
                    joined = joined + ", ";
                }
                joined = joined + topics[i];
            }
            mqttClient.OooO00o_5.OooO0OO(OooO0OO.OooOOO, "unsubscribe", "107", new Object[]{joined, null, null});
        }
        for (String topic : topics) {
            MqttStateHelper.validateTopic(topic, true, mqttClient.OooOO0O.OooO);
        }
        for (String topic : topics) {
            mqttClient.OooO0OO_3.OooO00o(topic);
        }
        OooOOOO token = new OooOOOO(mqttClient.OooOO0.OooO0O0);
        o00Ooo tokenState = token.OooO00o;
        tokenState.OooOOO0 = null;
        tokenState.OooOOO = null;
        // The topics are kept on the token state as well as in the message.
        tokenState.OooOO0 = topics;
        oo000o unsubscribeMessage = new oo000o(topics, properties);
        token.OooO00o.OooO0oo = unsubscribeMessage;
        mqttClient.OooO0OO_3.OooO0O0(unsubscribeMessage, token);
        mqttClient.OooO00o_5.OooO00o(OooO0OO.OooOOO, "unsubscribe", "110");
        return token;
    }

    // message arrived
    @Override
    public void OooO00o(String s, OooO0O0_2 mqttMessage) throws Exception {

        IPushTracer.sd(
                "IPushMqConnection",
                IPushLogHelper.logClient("IPushMqConnection", LogType.MSG_ARRIVED, "recv topic: " + s + " \nmsg user properties: " + mqttMessage.OooO0o0.OooOoO0 + " \nmsg payload " + mqttMessage)
        );
        OooO0OO mqttClient = this.client;
        // With no client set, the acknowledgement is skipped, but delivery below still runs.
        if (mqttClient != null) {
            // acknowledge the received message according to its QoS
            int messageId = mqttMessage.OooO0Oo;
            int qos = mqttMessage.OooO0O0;
            OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.OooO0OO commsCallback = mqttClient.OooO0OO_3.OooO0oO;
            // QoS 1 replies at once with the same message id, and QoS 0 sends nothing. For QoS 2,
            // the stored "r-<id>" entry and the pending id are removed before the completion is
            // sent, so id 7 removes "r-7".
            if (qos == 1) {
                commsCallback.OooO0oO.OooO00o(new OooOo(0, messageId, new OooOo00()),
                        new OooOOOO(((OooO0OO) commsCallback.OooO0oO.OooO0O0_3).OooOO0.OooO0O0));
            } else if (qos == 2) {
                OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.OooO0O0_2 clientState = commsCallback.OooO0oO.OooO0oo;
                clientState.OooO00o_5.OooO0OO(OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.OooO0O0_2.OooOooo,
                        "deliveryComplete", "641", new Object[]{Integer.valueOf(messageId)});
                clientState.OooOO0_2.OooO0Oo("r-" + messageId);
                clientState.OooOoO.remove(Integer.valueOf(messageId));
                Oooo000 completeMessage = new Oooo000(0, messageId, new OooOo00());
                commsCallback.OooO00o_5.OooO0Oo(OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.OooO0OO.OooOo00,
                        "messageArrivedComplete", "723", new Object[]{completeMessage.toString()});
                OooO0O0.OooO00o.OooO00o.OooO00o.OooO00o.OooOo0.OooO00o_2 comms = commsCallback.OooO0oO;
                comms.OooO00o(completeMessage, new OooOOOO(((OooO0OO) comms.OooO0O0_3).OooOO0.OooO0O0));
            }
        }

        try {
            MqServiceListener serviceListener = this.service.serviceListener;
            // With no listener, the service is recreated but this message is not delivered.
            // serviceListener stays null, requireNonNull throws, and the catch only logs.
            if (serviceListener == null) {
                this.service.recreate();
                serviceListener = null;
            }
            Objects.requireNonNull(serviceListener);
            serviceListener.deliverMessage(service, s, mqttMessage);
        } catch (NullPointerException npe) {
            IPushTracer.se("IPushMqService",
                    IPushLogHelper.logService("IPushMqService", LogType.COMMON, "ipush service var npe,recreated:msgArrived"));

        }
    }

    // connection lost
    @Override
    public void OooO00o(OooOOO0 mqttDisconnectResponse) {
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "connection disconnected " + mqttDisconnectResponse.OooO0O0));

        // The state is cleared before DISCONNECTED is dispatched, in the same order as on connect
        // failure and on client error.
        MqttStateHelper.clearState();
        Bundle info = new Bundle();
        info.putString("EXCEPTIONS", "通道连接已断开");
        this.service.dispatchEvent("DISCONNECTED", info);

    }

    // client error
    @Override
    public void OooO00o(OooO00o_2 mqttException) {
        IPushTracer.se("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "mqttErrorOccurred" + mqttException.toString()));

        MqttStateHelper.clearState();
        Bundle info = new Bundle();
        info.putString("EXCEPTIONS", "通道发生故障");
        this.service.dispatchEvent("MQ_ERRORS", info);
    }

    // delivery complete
    @Override
    public void OooO00o(OooOOOO mqttToken) {
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "message delivery complete"));

        Bundle info = new Bundle();
        o00oO0o sentMessage = mqttToken.OooO00o.OooO0oo;
        // USER_PROPERTY is added only when the sent message and its properties both exist.
        // MESSAGE_ID is always added.
        if ((sentMessage == null ? null : sentMessage.OooOO0O()) != null) {
            PropertyEncoder propertyEncoder = new PropertyEncoder();
            o00oO0o currentMessage = mqttToken.OooO00o.OooO0oo;
            OooOo00 mqttProperties = currentMessage != null ? currentMessage.OooOO0O() : null;
            info.putString("USER_PROPERTY", propertyEncoder.encode(mqttProperties.OooOoO0));
        }
        info.putInt("MESSAGE_ID", mqttToken.OooO00o.OooOOOO);

        this.service.dispatchEvent("DELIVERY_COMPLETE", info);

    }

    /**
     * @param isReconnect :是否因故断开重连
     * @param serverURI :重连服务器地址
     */
    @Override
    public void OooO00o(boolean isReconnect, String serverURI) {
        IPushTracer.d("IPushMqConnection", IPushLogHelper.logClient("IPushMqConnection", LogType.COMMON, "client has connected complete"));

        Bundle info = new Bundle();
        // Nothing is dispatched when isReconnect is false.
        if(isReconnect){
            this.service.dispatchEvent("RECONNECT_COMPLETED", info);
        }

    }

    /**
     * This callback does nothing.
     */
    @Override
    public void OooO00o(int messageID, OooOo00 property) {
    }
}
