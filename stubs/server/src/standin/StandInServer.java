/*
 * Stands in for the app's remote HTTP hosts, on one loopback port of this machine:
 *  - the merchant server https://pay.bank.example:1443 (/end/merchant, /end/adapter, /end/data)
 *    -> MerchantService;
 *  - its image hosts (images.example, pay.example, epay.example) -> files served by GET here;
 *  - the H5 / mall hosts -> a small placeholder page under /h5/;
 *  - the flylog log service http://data.example:10086 and the Aliyun SLS log store -> LogService;
 *  - the push SDK's operations server of its v2 mode (SdkBizRequest) -> PushOpsService, under /ipush-v2.
 * The push SDK's MQTT broker is Debian's mosquitto (see Broker); the push server is a separate
 * class (standin.PushServer) that runs beside this one; paid orders reach the staff through it
 * (sendPaymentNotices).
 *
 * In-process:  StandInServer s = StandInServer.start(0); s.applySettings(null); ... s.stop();
 * Alone:       java -cp <classes>:gson.jar:bcprov.jar standin.StandInServer [port] [--no-broker]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.mqttv5.common.MqttException;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler's answer: an object written as JSON, or a Raw for anything else. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers to answer with the app's envelope {respCode, respMsg}. */
    static class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Answer(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (image, PDF, HTML) or a JSON answer with another HTTP status. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(int status, Object o) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static class Req {
        String method, path, remote;
        Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        byte[] body;
        private JsonObject obj;

        String header(String name) {
            return headers.getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; an empty body or the literal null gives {}. */
        JsonObject obj() {
            if (obj == null) {
                JsonElement e = text().isBlank() ? null : JsonParser.parseString(text());
                obj = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return obj;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<>();
    /** Served by GET at their path: uploads, seeded pictures, generated QR images. */
    final Map<String, Raw> files = new ConcurrentHashMap<>();
    private final Path data;
    private String mqttUrl;
    private MerchantService merchant;
    private LogService logs;
    private volatile PushServer push;
    private PushOpsService pushOps;
    private static StandInServer shared;

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        reset();
        prefix("/h5/", r -> new Raw(200, "text/html; charset=utf-8",
                ("<!doctype html><html><body><h3>stand-in H5 page</h3><p>" + r.path + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from the default data file. */
    public static StandInServer start(int port) throws IOException {
        return start(port, defaultData());
    }

    public static StandInServer start(int port, Path data) throws IOException {
        StandInServer s = new StandInServer(port, data);
        s.http.start();
        return s;
    }

    /**
     * One server per class loader, started on first use with its settings applied. The app keeps
     * the addresses in static finals, so tests that share a JVM should share this server (and call
     * reset() for fresh state) rather than start one per test.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) shared = start(0).applySettings(null);
        return shared;
    }

    /** Back to the seeded state: data file reloaded, sessions, uploads and received logs dropped. */
    public synchronized void reset() throws IOException {
        files.clear();
        JsonObject seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        merchant = new MerchantService(this, seed);
        merchant.onPaid = this::paymentNotice;
        logs = new LogService(this);
        pushOps = new PushOpsService(this, seed);
    }

    /** From now on each paid order is noticed to its shop's staff through push. */
    public StandInServer sendPaymentNotices(PushServer push) {
        this.push = push;
        return this;
    }

    /**
     * The payment notice PushMsgReceiver reads (pass-through, msgType 166, the amount in yuan), sent
     * to the push id each staff member of the order's shop last signed in with.
     */
    private void paymentNotice(MerchantService.Staff cashier, Map<String, Object> order) {
        if (push == null) return;
        String yuan = new BigDecimal((String) order.get("transAmount")).movePointLeft(2).toPlainString();
        Map<String, String> extra = Map.of("msgType", "166", "TRANS_AMOUNT_166", yuan, "MCHNT_CD_166", cashier.mchntCd,
                "SHOP_ID_166", cashier.shopId, "CHANNEL_TYPE_166", (String) order.get("channelType"));
        merchant.users.stream().filter(u -> cashier.shopId.equals(u.shopId) && u.xwRegId != null).map(u -> u.xwRegId).distinct()
                .forEach(pushId -> {
                    try {
                        push.sendToPushId(pushId, 1, "收款通知", "收款" + yuan + "元", extra);
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                });
    }

    public MerchantService merchant() {
        return merchant;
    }

    public LogService logs() {
        return logs;
    }

    public PushOpsService pushOps() {
        return pushOps;
    }

    /** System property standin.data, else stubs/server/data.json in or above the working dir. */
    static Path defaultData() {
        String p = System.getProperty("standin.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstandin.data=<file>");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The app settings (system properties read by the app code) that point every host at this
     * server; mqttUrl (e.g. Broker.url()) is the push broker, or null to leave arcu2b.mqtt alone.
     */
    public Map<String, String> settings() {
        String b = baseUrl();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("arcu2b.server", b);
        m.put("arcu2b.h5", b + "/h5/appWeb/#");
        m.put("arcu2b.h5.mb", b + "/h5/merchantMb/00010000/#/pages/01/P000101");
        m.put("arcu2b.mall", b + "/h5/mall/merchantMb/00010000/#/pages/01/P000101");
        m.put("arcu2b.images", b);
        m.put("arcu2b.pay.images", b);
        m.put("arcu2b.epay.images", b);
        m.put("flylog.address", b);
        m.put("flylog.sls", b + "/sls");
        m.put("ipush.v2", b + "/ipush-v2");
        if (mqttUrl != null) m.put("arcu2b.mqtt", mqttUrl);
        return m;
    }

    /**
     * Sets the settings as system properties. The app reads most of them into static finals, so
     * call this before the app classes (HttpHelper, h5Url, ...) are loaded.
     */
    public StandInServer applySettings(String mqttUrl) {
        if (mqttUrl != null) this.mqttUrl = mqttUrl;
        settings().forEach(System::setProperty);
        return this;
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    void prefix(String prefix, Route r) {
        prefixRoutes.put(prefix, r);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            r.headers = ex.getRequestHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            out = handle(r);
        } catch (Answer a) {
            out = envelope(a.code, a.getMessage(), null);
        } catch (JsonParseException e) {
            out = envelope("01", "请求报文格式有误", null);
        } catch (Exception e) {
            e.printStackTrace();
            out = Raw.json(500, Map.of("error", String.valueOf(e)));
        }
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(200, out);
        raw.headers.forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Object handle(Req r) throws Exception {
        Route route = routes.get(r.path);
        String best = "";
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {   // longest prefix wins
            if (route == null && r.path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                best = e.getKey();
            }
        }
        if (route == null && !best.isEmpty()) route = prefixRoutes.get(best);
        if (route != null) {
            synchronized (this) {   // one request at a time: the state is plain collections
                return route.handle(r);
            }
        }
        Raw file = files.get(r.path);
        if (file != null && r.method.equals("GET")) return file;
        return Raw.json(404, Map.of("error", "no such path: " + r.path));
    }

    static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("respCode", code);
        m.put("respMsg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** Runs the server alone (default port 8980) plus mosquitto and the push server unless --no-broker. */
    public static void main(String[] args) throws Exception {
        int port = 8980;
        boolean broker = true;
        for (String a : args) {
            if (a.equals("--no-broker")) broker = false;
            else port = Integer.parseInt(a);
        }
        StandInServer s = start(port);
        Broker b = broker ? Broker.start() : null;
        s.applySettings(b == null ? null : b.url());
        PushServer push = b == null ? null : PushServer.start(b.url());
        s.sendPaymentNotices(push);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            if (push != null) push.stop();
            if (b != null) b.stop();
        }));
        System.out.println("stand-in server on " + s.baseUrl() + " (data " + s.data + ")");
        System.out.println("app settings:");
        s.settings().forEach((k, v) -> System.out.println("  -D" + k + "=" + v));
        Thread.currentThread().join();
    }
}
