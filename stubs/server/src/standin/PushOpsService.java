/*
 * Stands in for the push SDK's operations server, which its v2 mode (IPushClient.switchICCVersion)
 * talks HTTP to: SdkBizRequest and PushClientImpl POST JSON to <base>/sdk/getSupportChannelList,
 * /sdk/getXwRegId, /sdk/receivePhoneData, /sdk/bindAlias, /msg/clickEvent and /msgType/unsubscribe,
 * where <base> is the address given to IPushClient.init in that mode (here <server>/ipush-v2, the
 * setting ipush.v2). Every answer is the SDK's CommonResponse {status: 1 ok | 0 refused, msg, data}.
 * The apps are seeded from stubs/server/data.json ("pushApps": appId, appKey, the vendor channels
 * and the pass-through channel); a request from an unknown appId/appKey is refused, and so is one
 * naming a push id this server did not give that app.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.MerchantService.map;
import static standin.MerchantService.str;
import static standin.StandInServer.Answer;

public class PushOpsService {

    static final String BASE = "/ipush-v2";

    interface Handler {
        Object handle(JsonObject app, JsonObject body);
    }

    private final Map<String, JsonObject> apps = new ConcurrentHashMap<>();                   // appId -> seed
    private final Map<String, String> pushIds = new ConcurrentHashMap<>();                    // appId/deviceId -> push id
    private final Map<String, String> owners = new ConcurrentHashMap<>();                     // push id -> appId
    private final Map<String, Map<String, JsonObject>> channels = new ConcurrentHashMap<>();  // push id -> vendor -> StateInfo
    private final Map<String, String> aliases = new ConcurrentHashMap<>();                    // alias -> push id
    private final Map<String, Set<Integer>> unsubscribed = new ConcurrentHashMap<>();         // push id -> msgTypes
    private final List<JsonObject> clicks = new CopyOnWriteArrayList<>();

    PushOpsService(StandInServer server, JsonObject data) {
        data.getAsJsonArray("pushApps").forEach(e -> apps.put(str(e.getAsJsonObject(), "appId"), e.getAsJsonObject()));
        route(server, "/sdk/getSupportChannelList", (app, b) -> map(
                "supportChannelList", app.get("supportChannelList"), "passThroughChannel", str(app, "passThroughChannel")));
        route(server, "/sdk/getXwRegId", (app, b) -> {
            String deviceId = str(b, "deviceId"), appId = str(app, "appId");
            if (deviceId == null || deviceId.isEmpty()) throw new Answer("0", "deviceId required");
            String pushId = pushIds.computeIfAbsent(appId + "/" + deviceId, k -> UUID.randomUUID().toString().replace("-", ""));
            owners.put(pushId, appId);
            return pushId;
        });
        route(server, "/sdk/receivePhoneData", (app, b) -> {
            channels.computeIfAbsent(pushId(app, b), k -> new ConcurrentHashMap<>()).put(str(b, "pushChannel"), b);
            return null;
        });
        route(server, "/sdk/bindAlias", (app, b) -> {
            aliases.put(str(b, "alias"), pushId(app, b));
            return null;
        });
        route(server, "/msg/clickEvent", (app, b) -> {
            pushId(app, b);
            clicks.add(b);
            return null;
        });
        route(server, "/msgType/unsubscribe", (app, b) -> {
            unsubscribed.computeIfAbsent(pushId(app, b), k -> ConcurrentHashMap.newKeySet()).add(b.get("msgType").getAsInt());
            return null;
        });
    }

    /** The channel states a push id reported (receivePhoneData), by vendor. */
    public Map<String, JsonObject> channels(String pushId) {
        return channels.getOrDefault(pushId, Map.of());
    }

    /** alias -> push id. */
    public Map<String, String> aliases() {
        return aliases;
    }

    /** Click reports {xwRegId, msgId, appId, appKey}. */
    public List<JsonObject> clicks() {
        return clicks;
    }

    /** The message types a push id unsubscribed from. */
    public Set<Integer> unsubscribed(String pushId) {
        return unsubscribed.getOrDefault(pushId, Set.of());
    }

    /** Answers in CommonResponse form, after checking the request's appId and appKey. */
    private void route(StandInServer server, String path, Handler h) {
        server.route(BASE + path, r -> {
            JsonObject b = r.obj(), app = apps.get(String.valueOf(str(b, "appId")));
            try {
                if (app == null || !str(app, "appKey").equals(str(b, "appKey"))) throw new Answer("0", "unknown appId or appKey");
                return map("status", 1, "msg", "", "data", h.handle(app, b));
            } catch (Answer a) {
                return map("status", 0, "msg", a.getMessage());
            }
        });
    }

    /** The request's push id, if this server gave it to this app. */
    private String pushId(JsonObject app, JsonObject b) {
        String pushId = str(b, "xwRegId");
        if (pushId == null || !str(app, "appId").equals(owners.get(pushId))) throw new Answer("0", "unknown push id");
        return pushId;
    }
}
