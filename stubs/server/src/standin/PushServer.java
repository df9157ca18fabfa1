/*
 * Stands in for the IPush push server behind the MQTT broker (MyApplication.address): an MQTT v5
 * client (Paho) on the broker (see Broker) that answers the push SDK's operations.
 *  - The SDK publishes operations to "ipush/mo/operation", QoS 1, with user properties reqId and
 *    reqType and a JSON body; the answer goes to "ipush/mt/operation/<appId>/<deviceId>" for
 *    "0" (support list) and "1" (push id), and to "ipush/mt/operation/<appId>/<xwRegId>" for
 *    "2" (state report), "3" (topic), "4" (alias) and "5" (click), with user properties respId and
 *    respType and the body {status: 1 | 0, msg, data: <any JSON>}.
 *  - Delivery receipts arrive on "ipush/mo/stateReport/<appId>" as {msgId, status, message, timestamp}.
 *  - Messages go to "ipush/mt/msg/<appId>/<xwRegId>" as {msgId, title, content, extra, pushType
 *    (0 notification, 1 pass-through), clickAction, image} (stand-in only: send*).
 * The real server also checks the connect credentials (user app_id, password sha1(app_id +
 * timestamp + app_secret)); mosquitto here lets every client in.
 *
 * PushServer s = PushServer.start(broker.url()); ... s.sendToPushId(id, 1, "t", "c", extra); s.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushServer implements MqttCallback {

    static final Gson GSON = new Gson();

    private final MqttAsyncClient client;
    private final Map<String, String> pushIds = new ConcurrentHashMap<>();       // deviceId -> push id
    private final Map<String, String> appIds = new ConcurrentHashMap<>();        // push id -> appId
    private final Map<String, String> aliases = new ConcurrentHashMap<>();       // alias -> push id
    private final Map<Integer, Set<String>> topics = new ConcurrentHashMap<>();  // msgType -> push ids
    private final Map<String, String> refusals = new ConcurrentHashMap<>();      // reqType -> msg
    private final List<JsonObject> operations = new CopyOnWriteArrayList<>();
    private final List<JsonObject> stateReports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> receipts = new CopyOnWriteArrayList<>();
    private final List<JsonObject> clicks = new CopyOnWriteArrayList<>();
    private volatile JsonObject support = support("", "");

    private PushServer(MqttAsyncClient client) {
        this.client = client;
    }

    /** Connects to the broker (e.g. Broker.url()) and subscribes to the SDK's upstream topics. */
    public static PushServer start(String brokerUrl) throws MqttException {
        MqttAsyncClient c = new MqttAsyncClient(brokerUrl, "ipush-standin-" + UUID.randomUUID(), new MemoryPersistence());
        PushServer s = new PushServer(c);
        c.setCallback(s);
        MqttConnectionOptions o = new MqttConnectionOptions();
        o.setCleanStart(true);
        c.connect(o).waitForCompletion(10_000);
        c.subscribe(new String[]{"ipush/mo/operation", "ipush/mo/stateReport/+"}, new int[]{1, 1}).waitForCompletion(10_000);
        return s;
    }

    public void stop() {
        try {
            client.disconnect().waitForCompletion(5_000);
            client.close();
        } catch (MqttException ignored) {
            // broker already gone
        }
    }

    /** The answer to op "0": {defaultChannel, passThroughChannel, supportChannelList}; none by default. */
    public PushServer supportChannels(String defaultChannel, String passThroughChannel, String... channels) {
        support = support(defaultChannel, passThroughChannel, channels);
        return this;
    }

    /** Answers every later operation of this type with status 0 and msg (null: answer normally again). */
    public void refuse(String reqType, String msg) {
        if (msg == null) refusals.remove(reqType); else refusals.put(reqType, msg);
    }

    /** The push id given to a device (the SDK's device code), or null. */
    public String pushId(String deviceId) {
        return pushIds.get(deviceId);
    }

    public Map<String, String> aliases() {
        return aliases;
    }

    /** Push ids subscribed to a message type (op "3"). */
    public Set<String> topicMembers(int msgType) {
        return topics.getOrDefault(msgType, Set.of());
    }

    /** Every operation body received, with "reqId" and "reqType" added. */
    public List<JsonObject> operations() {
        return operations;
    }

    /** StateInfo bodies of op "2" (channelType 2: own channel, 0: a vendor's thirdRegId). */
    public List<JsonObject> stateReports() {
        return stateReports;
    }

    /** Delivery receipts {msgId, status, message, timestamp}. */
    public List<JsonObject> receipts() {
        return receipts;
    }

    /** Click reports {appId, appKey, xwRegId, msgId} of op "5". */
    public List<JsonObject> clicks() {
        return clicks;
    }

    /** Sends a message (pushType 0 notification, 1 pass-through) to a push id; returns its msgId. */
    public String sendToPushId(String pushId, int pushType, String title, String content, Map<String, String> extra) throws MqttException {
        JsonObject m = new JsonObject();
        String msgId = UUID.randomUUID().toString().replace("-", "");
        m.addProperty("msgId", msgId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("pushType", pushType);
        if (extra != null) m.add("extra", GSON.toJsonTree(extra));
        String appId = appIds.getOrDefault(pushId, "");
        publish("ipush/mt/msg/" + appId + "/" + pushId, msgId, String.valueOf(pushType), m);
        return msgId;
    }

    public List<String> sendToAlias(String alias, int pushType, String title, String content, Map<String, String> extra) throws MqttException {
        List<String> ids = new ArrayList<>();
        if (aliases.containsKey(alias)) ids.add(sendToPushId(aliases.get(alias), pushType, title, content, extra));
        return ids;
    }

    public List<String> sendToTopic(int msgType, int pushType, String title, String content, Map<String, String> extra) throws MqttException {
        List<String> ids = new ArrayList<>();
        for (String pushId : topicMembers(msgType)) ids.add(sendToPushId(pushId, pushType, title, content, extra));
        return ids;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        JsonObject body = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (topic.startsWith("ipush/mo/stateReport/")) {
            receipts.add(body);
            return;
        }
        String reqId = "", reqType = "";
        for (UserProperty p : message.getProperties().getUserProperties()) {
            if (p.getKey().equals("reqId")) reqId = p.getValue();
            if (p.getKey().equals("reqType")) reqType = p.getValue();
        }
        JsonObject op = body.deepCopy();
        op.addProperty("reqId", reqId);
        op.addProperty("reqType", reqType);
        operations.add(op);
        String appId = str(body, "appId"), pushId = str(body, "xwRegId"), to = pushId;
        JsonElement data = null;
        switch (reqType) {
            case "0":
                data = support;
                to = str(body, "deviceId");
                break;
            case "1":
                to = str(body, "deviceId");
                pushId = pushIds.computeIfAbsent(to, d -> UUID.randomUUID().toString().replace("-", ""));
                data = GSON.toJsonTree(pushId);
                appIds.put(pushId, appId);
                break;
            case "2":
                stateReports.add(body);
                appIds.put(pushId, appId);
                break;
            case "3":
                Set<String> members = topics.computeIfAbsent(body.get("msgType").getAsInt(), k -> ConcurrentHashMap.newKeySet());
                if (body.get("operationType").getAsInt() == 1) members.add(pushId); else members.remove(pushId);
                break;
            case "4":
                aliases.put(str(body, "alias"), pushId);
                break;
            case "5":
                clicks.add(body);
                break;
            default:
                return;
        }
        JsonObject resp = new JsonObject();
        String refused = refusals.get(reqType);
        resp.addProperty("status", refused == null ? 1 : 0);
        resp.addProperty("msg", refused == null ? "" : refused);
        if (refused == null && data != null) resp.add("data", data);
        try {
            publish("ipush/mt/operation/" + appId + "/" + to, reqId, reqType, resp);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void publish(String topic, String respId, String respType, JsonObject body) throws MqttException {
        MqttMessage m = new MqttMessage(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        m.setQos(1);
        MqttProperties p = new MqttProperties();
        p.setUserProperties(Arrays.asList(new UserProperty("respId", respId), new UserProperty("respType", respType)));
        m.setProperties(p);
        client.publish(topic, m);
    }

    private static JsonObject support(String defaultChannel, String passThroughChannel, String... channels) {
        JsonObject o = new JsonObject();
        o.addProperty("defaultChannel", defaultChannel);
        o.addProperty("passThroughChannel", passThroughChannel);
        o.add("supportChannelList", GSON.toJsonTree(channels));
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Override public void disconnected(MqttDisconnectResponse r) { }
    @Override public void mqttErrorOccurred(MqttException e) { e.printStackTrace(); }
    @Override public void deliveryComplete(IMqttToken token) { }
    @Override public void connectComplete(boolean reconnect, String uri) { }
    @Override public void authPacketArrived(int reasonCode, MqttProperties properties) { }
}
