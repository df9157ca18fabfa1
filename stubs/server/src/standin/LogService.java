/*
 * Stands in for the flylog log service (com.ixrenix.apaas.flylog.Config.address,
 * http://data.example:10086): POST /api/sdk/init and /api/sdk/refreshtoken {appid} hand out
 * short-lived log-store credentials {accessKeyId, accessKeySecret, securityToken, expiration
 * (epoch seconds)}, in the SDK's {result, data} form.
 * Also stands in for the Aliyun SLS log store (AliSLSService endpoint
 * https://cn-hangzhou.log.aliyuncs.com) as the log-producer stand-in (stubs/aliyun-log) uses it:
 * POST <endpoint>/logstores/<logstore> with a JSON body {project, logstore, topic, contents} and
 * the credentials in headers; 401 when the security token is unknown or expired.
 * GET /standin/logs[?logstore=..] (stand-in only) lists the received logs.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static standin.MerchantService.map;
import static standin.MerchantService.str;
import static standin.StandInServer.GSON;
import static standin.StandInServer.Raw;
import static standin.StandInServer.Req;

public class LogService {

    static class Credential { String accessKeyId, accessKeySecret, securityToken; long expiration; transient String appid; }

    public static class Entry {
        public String project, logstore, topic, accessKeyId;
        public Map<String, Object> contents;
        public long receivedAt;
    }

    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Credential> byToken = new HashMap<>();
    private final List<Entry> received = new CopyOnWriteArrayList<>();
    private long credentialLifetimeMs = 3600_000;

    LogService(StandInServer server) {
        server.route("/api/sdk/init", r -> {
            Credential c = issue(r);
            return c == null ? map("result", false, "msg", "appid required")
                    : map("result", true, "data", map("enable", true, "config", c));
        });
        server.route("/api/sdk/refreshtoken", r -> {
            Credential c = issue(r);
            return c == null ? map("result", false, "msg", "appid required") : map("result", true, "data", c);
        });
        server.prefix("/sls/logstores/", this::store);
        server.route("/standin/logs", r -> received.stream()
                .filter(e -> r.query.get("logstore") == null || r.query.get("logstore").equals(e.logstore))
                .collect(Collectors.toList()));
    }

    /** How long newly issued credentials stay valid (default 1 hour). */
    public void credentialLifetime(Duration d) {
        credentialLifetimeMs = d.toMillis();
    }

    /** The logs received so far, oldest first. */
    public List<Entry> received() {
        return new ArrayList<>(received);
    }

    private String random(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Credential issue(Req r) {
        String appid = str(r.obj(), "appid");
        if (appid == null || appid.isEmpty()) return null;
        Credential c = new Credential();
        c.appid = appid;
        c.accessKeyId = "STS." + random(8);
        c.accessKeySecret = random(16);
        c.securityToken = random(24);
        c.expiration = (System.currentTimeMillis() + credentialLifetimeMs) / 1000;
        byToken.put(c.securityToken, c);
        return c;
    }

    /** The security token: header x-acs-security-token, else any header carrying an issued token. */
    private Credential credential(Req r) {
        String t = r.header("x-acs-security-token");
        Credential c = t == null ? null : byToken.get(t);
        for (List<String> values : r.headers.values()) {
            for (String v : values) if (c == null && byToken.containsKey(v)) c = byToken.get(v);
        }
        return c == null || System.currentTimeMillis() / 1000 > c.expiration ? null : c;
    }

    private Object store(Req r) {
        if (!r.method.equals("POST")) return Raw.json(405, Map.of("errorCode", "MethodNotAllowed"));
        Credential c = credential(r);
        if (c == null) return Raw.json(401, Map.of("errorCode", "Unauthorized", "errorMessage", "unknown or expired security token"));
        JsonObject b = r.obj();
        Entry e = new Entry();
        e.logstore = r.path.substring("/sls/logstores/".length());
        e.project = str(b, "project");
        e.topic = str(b, "topic");
        e.accessKeyId = c.accessKeyId;
        e.contents = b.get("contents") instanceof JsonObject
                ? GSON.fromJson(b.get("contents"), new TypeToken<Map<String, Object>>() { }.getType()) : Map.of();
        e.receivedAt = System.currentTimeMillis();
        if (str(b, "logstore") != null && !e.logstore.equals(str(b, "logstore"))) {
            return Raw.json(400, Map.of("errorCode", "LogStoreMismatch", "errorMessage", "body logstore differs from the path"));
        }
        received.add(e);
        return Map.of("received", received.size());
    }
}
