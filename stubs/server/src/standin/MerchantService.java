/*
 * Stands in for the app's merchant server (HttpHelper.EPAYTEST_AHRCU, https://pay.bank.example:1443):
 * every endpoint the app calls under /end/merchant, /end/adapter and /end/data, all POST, answering
 * in the app's envelope {respCode "00" ok | "01" refused | "03" signed out | "04" token expired,
 * respMsg, data} (ResponseBean2 {respCode, respMsg, transInfo, sign} for /qrcodePay).
 * State is in memory, seeded from stubs/server/data.json. Stand-in-only endpoints live under
 * /standin/: captcha[?key=], sms?phone=, pay?outTradeNo=|payCode=|shopId=&amount=, expire[?token=],
 * qr/<outTradeNo>, device?sn= (the device as the list shows it).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.StandInServer.Answer;
import static standin.StandInServer.GSON;
import static standin.StandInServer.Raw;
import static standin.StandInServer.Req;
import static standin.StandInServer.envelope;

public class MerchantService {

    static final String M = "/end/merchant", A = "/end/adapter", D = "/end/data";
    static final String KEY_HEADER = "RANDOMCODEKEY";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String[] OPERATOR = {"", "商户管理员", "门店管理员", "收银员"};
    static final String[] DEVICE_TYPES = {"智能POS", "扫码终端", "云音箱", "MIS终端", "行业MIS终端", "虚拟终端", "收银终端", "其他设备"};
    static final long REFRESH_GRACE_MS = 60_000, CODE_LIFETIME_MS = 300_000, PAYCODE_ORDER_MS = 120_000;

    static class Staff { String staffId, loginName, password, phone, staffName, mchntCd, shopId, openid, xwRegId; int userType; boolean mustChangePwd; }
    static class Shop { String shopId, storeName, shopType, mchntCd, storeLogo; }
    static class Device { String deviceId, deviceSn, deviceType, deviceStatus, mchntId, shopId, remark, modelId, modelName, deviceSwVersion, createDatetime, opId; }
    static class OldStaff { String staffId, licNo, userName, back2, mchntCd, shopId, shopName, userType, dealFlag, sourceFlag; }
    static class Notice { String adviceTitle, adviceContent; long minutesAgo; transient LocalDateTime at; }
    static class Advert { String adId, imagUrl; }
    static class Trans {
        String outTradeId, mchntCd, shopId, staffId, channelType, transStatus, transType, time, traceNo, tradeNo,
                remark, payCode, payUserInfo, deviceId;
        int day;
        long transAmount, actualAmount, fee, closesAt;
        transient LocalDateTime at;
    }
    static class Session { String token, deviceId; Staff user; long expires, refreshedAt; Session next; KeyPair app, server; boolean pwdOnly; }
    static class Code { String code, owner; long expires; Code(String c, String o, long e) { code = c; owner = o; expires = e; } }

    private final StandInServer server;
    private final SecureRandom rnd = new SecureRandom();
    final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    final List<Shop> shops;
    final List<Staff> users;
    final List<OldStaff> oldStaff;
    final List<Device> devices;
    final List<Trans> trans;
    final List<Notice> notices;
    final List<Advert> adverts;
    private final Map<String, Session> sessions = new HashMap<>(), current = new HashMap<>();
    private final Map<String, Code> captchas = new HashMap<>(), sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private String lastCaptchaKey;
    private final Map<String, LocalDateTime> noticesReadAt = new HashMap<>();
    private long tokenLifetimeMs = 30 * 60_000;
    /** Called (under the server lock) with the cashier and the transInfo when an order gets paid. */
    volatile BiConsumer<Staff, Map<String, Object>> onPaid;
    private int orderSeq;

    MerchantService(StandInServer server, JsonObject data) {
        this.server = server;
        data.getAsJsonArray("merchants").forEach(e -> merchants.put(e.getAsJsonObject().get("mchntCd").getAsString(), e.getAsJsonObject()));
        shops = list(data, "shops", new TypeToken<List<Shop>>() { });
        users = list(data, "users", new TypeToken<List<Staff>>() { });
        oldStaff = list(data, "oldStaff", new TypeToken<List<OldStaff>>() { });
        devices = list(data, "devices", new TypeToken<List<Device>>() { });
        trans = list(data, "transactions", new TypeToken<List<Trans>>() { });
        notices = list(data, "notices", new TypeToken<List<Notice>>() { });
        adverts = list(data, "adverts", new TypeToken<List<Advert>>() { });
        LocalDateTime now = LocalDateTime.now(), midnight = LocalDate.now().atStartOfDay();
        // No seed lies in the future: today's seed times are squeezed, in order, into the part of today that has passed.
        long latest = trans.stream().filter(t -> t.day == 0).mapToLong(t -> LocalTime.parse(t.time).toNanoOfDay()).max().orElse(0);
        double squeeze = latest == 0 ? 1 : Math.min(1, Duration.between(midnight, now).toNanos() / (double) latest);
        for (Trans t : trans) {
            t.at = t.day != 0 ? LocalDate.now().plusDays(t.day).atTime(LocalTime.parse(t.time))
                    : midnight.plusNanos((long) (LocalTime.parse(t.time).toNanoOfDay() * squeeze));
            t.actualAmount = t.transAmount;
            if (t.traceNo == null) t.traceNo = t.outTradeId.substring(t.outTradeId.length() - 8);
            if (t.tradeNo == null) t.tradeNo = "TN" + t.outTradeId;
            if (!"1106".equals(t.transType) && ("02".equals(t.transStatus) || "03".equals(t.transStatus))) t.fee = fee(t);
        }
        for (Notice n : notices) n.at = now.minusMinutes(n.minutesAgo);
        List<String> pictures = new ArrayList<>();
        adverts.forEach(a -> pictures.add(a.imagUrl));
        shops.forEach(s -> pictures.add(s.storeLogo));
        merchants.values().forEach(m -> Arrays.asList("certSide", "certPositive", "mchntCertPic").forEach(k -> pictures.add(str(m, k))));
        for (String p : pictures) {
            if (p != null && !p.isEmpty()) server.files.put(p, new Raw(200, "image/png", Render.picture(p, 320, 180)));
        }
        register();
    }

    private static <T> List<T> list(JsonObject data, String key, TypeToken<List<T>> type) {
        JsonElement e = data.get(key);
        return e == null ? new ArrayList<>() : new ArrayList<>(GSON.fromJson(e, type.getType()));
    }

    /** How long a newly issued token stays valid (default 30 minutes). */
    public void tokenLifetime(Duration d) {
        tokenLifetimeMs = d.toMillis();
    }

    /** Makes every issued token (or just this one) expired now; they can still be refreshed. */
    public void expireTokens(String tokenOrNull) {
        synchronized (server) {
            sessions.values().stream().filter(s -> tokenOrNull == null || s.token.equals(tokenOrNull)).forEach(s -> s.expires = 0);
        }
    }

    /** The push id (xwRegId) the staff member's app last sent with a sign-in, or null. */
    public String pushIdOf(String loginName) {
        synchronized (server) {
            Staff u = byLoginName(loginName);
            return u == null ? null : u.xwRegId;
        }
    }

    /** Adds devices to the pool, given as a JSON array of the data file's "devices" objects. */
    public void addDevices(String json) {
        synchronized (server) {
            devices.addAll(GSON.fromJson(json, new TypeToken<List<Device>>() { }.getType()));
        }
    }

    interface Authed { Object handle(Req r, Session s) throws Exception; }

    private void open(String path, StandInServer.Route r) {
        server.route(path, r);
    }

    private void auth(String path, Authed a) {
        server.route(path, r -> a.handle(r, session(r, path)));
    }

    private void register() {
        // sign-in, token, passwords, SMS
        open(A + "/appLogin/getVerify", this::getVerify);
        open(A + "/appLogin/login", this::login);
        open(A + "/appLogin/chooseUserLogin", this::chooseUserLogin);
        open(A + "/appLogin/getWxAuth", this::getWxAuth);
        open(A + "/appLogin/chooseWxLogin", this::chooseWxLogin);
        auth(A + "/appLogin/wxAuthBind", this::wxAuthBind);
        auth(M + "/wechatbind/checkBind", (r, s) -> ok(s.user.openid == null ? "" : s.user.openid));
        auth(M + "/wechatbind/weChatUnBind", this::weChatUnBind);
        open(M + "/auth/refreshToken", this::refreshToken);
        open(M + "/login/sendSmsCode", this::sendSmsCode);
        open(M + "/login/forgetPwd", this::forgetPwd);
        auth(M + "/login/forceChangePassword", this::forceChangePassword);
        auth(M + "/login/updatePwd", this::updatePwd);
        open(M + "/staff/queryStaffOld", this::queryStaffOld);
        open(M + "/staff/bandStaffOld", this::bandStaffOld);
        // home, notices, transactions
        auth(D + "/BusinessAnalysis/merchantAppHomePage", this::statistics);
        auth(D + "/tranFlw/queryRealMerchantApp", this::tranFlw);
        auth(D + "/tranFlw/downLoadTransDetailPdf", this::transPdf);
        auth(M + "/shop/queryShopInfoById", (r, s) -> ok(shopsOf(s)));
        auth(M + "/advert/showAdvert", (r, s) -> ok(adverts));
        auth(M + "/advice/showAppAdvice", this::noticeState);
        auth(M + "/advice/showAppTwoAdvice", (r, s) -> ok(noticeRows(sortedNotices().stream().limit(2).collect(Collectors.toList()))));
        auth(M + "/advice/showAppAdviceDetail", this::noticeDetail);
        auth(M + "/shop/seePreQrCode", this::shopQrCode);
        auth(M + "/shop/downloadPreQrCode", this::shopQrCode);
        // devices
        auth(M + "/merchantDeviceManage/showDeviceAPPPage", this::devices);
        auth(M + "/merchantDeviceManage/queryShop", (r, s) -> ok(shopsOf(s)));
        auth(M + "/merchantDeviceManage/updateDeviceStatus", this::updateDeviceStatus);
        auth(M + "/merchantDeviceManage/addDeviceInMch", this::addDevice);
        // merchant information
        auth(M + "/merchant/queryInfo", this::queryInfo);
        auth(M + "/merchant/update", this::updateMerchant);
        auth(M + "/merchant/savePic", this::savePic);
        auth(M + "/alipay/queryAlipayCustomerState", (r, s) -> certState(r, s, "alipayState"));
        auth(M + "/alipay/querywxCustomerStateMerchant", (r, s) -> certState(r, s, "wxState"));
        auth(M + "/productDetail/getProductDetails", (r, s) -> ok(merchant(s).get("product")));
        // payment
        auth(A + "/qrcodePay", this::qrcodePay);
        // stand-in only
        open("/standin/captcha", r -> {   // ?key=..; without a key, the captcha issued last
            String key = r.query.getOrDefault("key", lastCaptchaKey);
            return codeOf(key == null ? null : captchas.get(key), "key", key);
        });
        open("/standin/sms", r -> codeOf(lastSms.containsKey(r.query.get("phone")) ? new Code(lastSms.get(r.query.get("phone")), null, 0) : null, "phone", r.query.get("phone")));
        open("/standin/pay", this::customerPays);
        open("/standin/expire", r -> {
            expireTokens(r.query.get("token"));
            return Map.of("expired", true);
        });
        open("/standin/device", r -> devices.stream().filter(d -> d.deviceSn.equals(r.query.get("sn"))).findFirst()
                .<Object>map(this::deviceRow).orElse(Raw.json(404, Map.of("error", "no such device"))));
        server.prefix("/standin/qr/", r -> {
            Trans t = order(r.path.substring("/standin/qr/".length()));
            return t == null ? Raw.json(404, Map.of("error", "no such order")) : transInfo(t);
        });
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return null;
    }

    /** The sign-in requests may come wrapped in the pay RequestBean {sysId, keyType, data, xwRegId, sign}. */
    static JsonObject payload(Req r) {
        return r.obj().get("data") instanceof JsonObject ? r.obj().getAsJsonObject("data") : r.obj();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Map<String, Object> ok(Object data) {
        return envelope("00", "成功", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private Object codeOf(Code c, String name, String value) {
        return c == null ? Raw.json(404, Map.of("error", "no code for " + name + " " + value)) : map(name, value, "code", c.code);
    }

    JsonObject merchant(Session s) {
        return merchants.get(s.user.mchntCd);
    }

    Shop shop(String shopId) {
        return shops.stream().filter(x -> x.shopId.equals(shopId)).findFirst().orElse(null);
    }

    private void sameMerchant(Session s, String mchntCd) {
        if (mchntCd != null && !mchntCd.equals(s.user.mchntCd)) throw new Answer("01", "无权操作该商户");
    }

    /** Admins see the requested shop (null/""/"null" = all); other roles only their own shop. */
    private static String scopeShop(Session s, String requested) {
        if (s.user.userType != 1) return s.user.shopId;
        return requested == null || requested.isEmpty() || "null".equals(requested) ? null : requested;
    }

    private List<Map<String, Object>> shopsOf(Session s) {
        return shops.stream().filter(x -> x.mchntCd.equals(s.user.mchntCd) && (s.user.userType == 1 || x.shopId.equals(s.user.shopId)))
                .map(x -> map("shopId", x.shopId, "storeName", x.storeName, "shopType", x.shopType)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- sessions and tokens

    private Session newSession(Staff u, Session from) throws Exception {
        Session s = new Session();
        s.token = randomHex(16);
        s.user = u;
        s.deviceId = "APP" + u.staffId;
        s.expires = now() + tokenLifetimeMs;
        s.app = from != null ? from.app : Sm2.newKeyPair();
        s.server = from != null ? from.server : Sm2.newKeyPair();
        s.pwdOnly = from == null && u.mustChangePwd;
        sessions.put(s.token, s);
        current.put(u.staffId, s);
        return s;
    }

    private static Session last(Session s) {
        while (s.next != null) s = s.next;
        return s;
    }

    private Session session(Req r, String path) {
        String t = r.header("token");
        Session s = t == null ? null : sessions.get(t);
        if (s == null) throw new Answer("03", "登录已失效，请重新登录");
        if (current.get(s.user.staffId) != last(s)) throw new Answer("03", "您的账号已在其他设备登录");
        if (s.next != null || now() > s.expires) throw new Answer("04", "token已过期");
        if (s.pwdOnly && !path.endsWith("/forceChangePassword")) throw new Answer("01", "请先修改初始密码");
        return s;
    }

    /** A password change signs the user out everywhere. */
    private void endSessions(Staff u) {
        current.remove(u.staffId);
    }

    private Object refreshToken(Req r) throws Exception {
        Session s = sessions.get(str(r.obj(), "token"));
        if (s == null || current.get(s.user.staffId) != last(s) || s.pwdOnly) throw new Answer("03", "登录已失效，请重新登录");
        if (s.next == null) {
            s.next = newSession(s.user, s);
            s.refreshedAt = now();
            return ok(s.next.token);
        }
        // requests that were in flight with the old token may refresh it again for a short while
        if (now() - s.refreshedAt <= REFRESH_GRACE_MS) return ok(last(s).token);
        throw new Answer("03", "登录已失效，请重新登录");
    }

    // ---------------------------------------------------------------- sign-in

    private Object getVerify(Req r) {
        String key = randomHex(8);
        String code = digits(4);
        captchas.put(key, new Code(code, r.remote, now() + CODE_LIFETIME_MS));
        lastCaptchaKey = key;
        Raw raw = new Raw(200, "image/png", Render.captcha(code));
        raw.headers.put(KEY_HEADER, key);
        return raw;
    }

    private void checkCaptcha(Req r, String code) {
        String key = r.header(KEY_HEADER);
        Code c = key == null ? null : captchas.remove(key);
        if (c == null || now() > c.expires || code == null || !c.code.equalsIgnoreCase(code.trim())) {
            throw new Answer("01", "图形验证码错误或已过期");
        }
    }

    private static boolean samePwd(String a, String b) {
        return a != null && b != null && a.equalsIgnoreCase(b);
    }

    private Object login(Req r) throws Exception {
        JsonObject b = payload(r);
        String name = str(b, "userName");
        String pwd = str(b, "password");
        checkCaptcha(r, str(b, "verifyCode"));
        List<Staff> found = users.stream().filter(u -> u.loginName.equals(name) || u.phone.equals(name)).collect(Collectors.toList());
        List<Staff> ok = found.stream().filter(u -> samePwd(u.password, pwd)).collect(Collectors.toList());
        if (ok.isEmpty()) throw new Answer("01", "用户名或密码错误");
        return ok.size() > 1 ? ok(choice(ok, name, null)) : signIn(ok.get(0), r);
    }

    /** Several staff accounts behind one phone (or WeChat): the app picks one by loginName. */
    private Map<String, Object> choice(List<Staff> accounts, String name, String openid) {
        return map("phoneNum", accounts.get(0).phone, "loginName", name, "openid", openid,
                "mchntInfos", accounts.stream().map(this::merchantOf).collect(Collectors.toList()));
    }

    private Map<String, Object> merchantOf(Staff u) {
        JsonObject m = merchants.get(u.mchntCd);
        Shop shop = shop(u.shopId);
        return map("mchntCd", u.mchntCd, "mchntCnName", str(m, "mchntCnName"), "mchntCnAbbr", str(m, "mchntCnAbbr"),
                "mchntPhoneNum", u.phone, "loginName", u.loginName, "staffId", u.staffId, "staffName", u.staffName,
                "shopId", u.shopId, "storeName", shop == null ? null : shop.storeName, "userType", u.userType,
                "operatorType", OPERATOR[u.userType]);
    }

    private Object signIn(Staff u, Req r) throws Exception {
        if (str(r.obj(), "xwRegId") != null) u.xwRegId = str(r.obj(), "xwRegId");   // the push id, for payment notices
        Session s = newSession(u, null);
        if (s.pwdOnly) {
            return envelope("06", "首次登录请修改初始密码", map("phoneNum", u.phone, "loginName", u.loginName, "token", s.token));
        }
        JsonObject m = merchants.get(u.mchntCd);
        Shop shop = shop(u.shopId);
        return ok(map("phoneNum", u.phone, "token", s.token, "mchntInfo", merchantOf(u),
                "encryptServicePubKey", Sm2.publicHex(s.server), "encryptAppPriKey", Sm2.privateHex(s.app),
                "deviceId", s.deviceId, "refundAuthorization", str(m, "refundAuthorization"), "refundCheck", str(m, "refundCheck"),
                "loginName", u.loginName, "headPayProductType", str(m, "headPayProductType"),
                "payProductType", str(m, "payProductType"), "storeLogo", shop == null ? null : shop.storeLogo));
    }

    private Staff byLoginName(String name) {
        return users.stream().filter(u -> u.loginName.equals(name)).findFirst().orElse(null);
    }

    private Object chooseUserLogin(Req r) throws Exception {
        JsonObject b = payload(r);
        Staff u = byLoginName(str(b, "loginName"));
        String account = str(b, "userName");
        if (u == null || account == null || !(account.equals(u.phone) || account.equals(u.loginName))
                || !samePwd(u.password, str(b, "password"))) {
            throw new Answer("01", "账号信息有误，请重新登录");
        }
        return signIn(u, r);
    }

    /** The stand-in's WeChat: an auth code stands for the openid of the same text. */
    private Object getWxAuth(Req r) throws Exception {
        String openid = str(payload(r), "code");
        List<Staff> bound = users.stream().filter(u -> openid != null && openid.equals(u.openid)).collect(Collectors.toList());
        if (bound.isEmpty()) throw new Answer("01", "该微信未绑定商户账号，请使用账号密码登录后绑定");
        return bound.size() > 1 ? ok(choice(bound, null, openid)) : signIn(bound.get(0), r);
    }

    private Object chooseWxLogin(Req r) throws Exception {
        Staff u = byLoginName(str(payload(r), "loginName"));
        String openid = str(payload(r), "openid");
        if (u == null || openid == null || !openid.equals(u.openid)) throw new Answer("01", "微信信息有误，请重新登录");
        return signIn(u, r);
    }

    private Object wxAuthBind(Req r, Session s) {
        String openid = str(payload(r), "code");
        if (openid == null || openid.isEmpty()) throw new Answer("01", "微信授权失败");
        if (users.stream().anyMatch(u -> openid.equals(u.openid) && u != s.user)) throw new Answer("01", "该微信已绑定其他账号");
        s.user.openid = openid;
        return envelope("00", "绑定成功", null);
    }

    private Object weChatUnBind(Req r, Session s) {
        if (s.user.openid == null) throw new Answer("01", "当前账号未绑定微信");
        s.user.openid = null;
        return envelope("00", "解绑成功", null);
    }

    // ---------------------------------------------------------------- SMS and passwords

    private Object sendSmsCode(Req r) {
        JsonObject b = r.obj();
        String phone = str(b, "phoneNo");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Answer("01", "手机号格式不正确");
        if ("1".equals(str(b, "bussType")) && users.stream().noneMatch(u -> phone.equals(u.phone))) {
            throw new Answer("01", "该手机号未注册");
        }
        String code = digits(6);
        sms.put(phone, new Code(code, phone, now() + CODE_LIFETIME_MS));
        lastSms.put(phone, code);
        return envelope("00", "验证码已发送", null);
    }

    private void checkSms(String phone, String code) {
        Code c = phone == null ? null : sms.get(phone);
        if (c == null || now() > c.expires || !c.code.equals(code)) throw new Answer("01", "短信验证码错误或已过期");
        sms.remove(phone);
    }

    private static void newPassword(String np, String rp) {
        if (np == null || np.isEmpty() || !np.equalsIgnoreCase(rp)) throw new Answer("01", "两次输入的新密码不一致");
    }

    private Object forgetPwd(Req r) {
        JsonObject b = r.obj();
        String phone = str(b, "mobileNo"), np = str(b, "newPwd");
        List<Staff> us = users.stream().filter(u -> u.phone.equals(phone)).collect(Collectors.toList());
        if (us.isEmpty()) throw new Answer("01", "该手机号未注册");
        newPassword(np, str(b, "reNewPwd"));
        checkSms(phone, str(b, "verifyCode"));
        for (Staff u : us) {
            u.password = np;
            u.mustChangePwd = false;
            endSessions(u);
        }
        return envelope("00", "密码重置成功", null);
    }

    private Object updatePwd(Req r, Session s) {
        JsonObject b = r.obj();
        String np = str(b, "newPwd");
        if (!samePwd(s.user.password, str(b, "oldPwd"))) throw new Answer("01", "原密码错误");
        newPassword(np, str(b, "reNewPwd"));
        if (samePwd(np, s.user.password)) throw new Answer("01", "新密码不能与原密码相同");
        s.user.password = np;
        endSessions(s.user);
        return envelope("00", "密码修改成功，请重新登录", null);
    }

    private Object forceChangePassword(Req r, Session s) {
        JsonObject b = r.obj();
        String np = str(b, "newPwd"), old = str(b, "oldPwd");
        if (old != null && !samePwd(s.user.password, old)) throw new Answer("01", "原密码错误");
        newPassword(np, str(b, "reNewPwd"));
        if (samePwd(np, s.user.password)) throw new Answer("01", "新密码不能与原密码相同");
        checkSms(s.user.phone, str(b, "verifyCode"));
        s.user.password = np;
        s.user.mustChangePwd = false;
        endSessions(s.user);
        return envelope("00", "密码修改成功，请重新登录", null);
    }

    private Object queryStaffOld(Req r) {
        String licNo = str(r.obj(), "licNo"), name = str(r.obj(), "userName");
        if (licNo == null || name == null) throw new Answer("01", "请输入证件号码和姓名");
        return ok(oldStaff.stream().filter(o -> o.licNo.equals(licNo) && o.userName.equals(name) && "0".equals(o.dealFlag))
                .collect(Collectors.toList()));
    }

    private Object bandStaffOld(Req r) {
        JsonObject b = r.obj();
        String pwd = str(b, "passWord"), phone = str(b, "phone"), name = str(b, "staffName");
        List<String> ids = new ArrayList<>();
        if (b.get("staffIds") instanceof JsonArray) b.getAsJsonArray("staffIds").forEach(e -> ids.add(e.getAsString()));
        if (ids.isEmpty()) throw new Answer("01", "请选择要绑定的角色");
        newPassword(pwd, str(b, "confirmPassWord"));
        if (phone == null || !phone.matches("1\\d{10}")) throw new Answer("01", "手机号格式不正确");
        List<OldStaff> olds = oldStaff.stream().filter(o -> ids.contains(o.staffId) && "0".equals(o.dealFlag)).collect(Collectors.toList());
        if (olds.size() != ids.size()) throw new Answer("01", "角色不存在或已绑定");
        checkSms(phone, str(b, "verifyCode"));
        for (OldStaff o : olds) {
            Staff u = new Staff();
            u.staffId = o.staffId;
            u.loginName = o.staffId;
            u.password = pwd;
            u.phone = phone;
            u.staffName = name != null ? name : o.back2;
            u.mchntCd = o.mchntCd;
            u.shopId = o.shopId;
            u.userType = Integer.parseInt(o.userType);
            users.add(u);
            o.dealFlag = "1";
        }
        return envelope("00", "绑定成功，请使用手机号登录", null);
    }

    // ---------------------------------------------------------------- home, notices, transactions

    private List<Trans> transOf(Session s, String shopId) {
        return trans.stream().filter(t -> t.mchntCd.equals(s.user.mchntCd) && (shopId == null || shopId.equals(t.shopId)))
                .peek(this::closeIfExpired).collect(Collectors.toList());
    }

    private Object statistics(Req r, Session s) {
        sameMerchant(s, str(r.obj(), "mchntCd"));
        long n = 0, amount = 0, rn = 0, ramount = 0, fee = 0;
        for (Trans t : transOf(s, scopeShop(s, str(r.obj(), "shopId")))) {
            if (!t.at.toLocalDate().equals(LocalDate.now())) continue;
            if ("1106".equals(t.transType)) {
                if ("02".equals(t.transStatus)) { rn++; ramount += t.transAmount; }
            } else if ("02".equals(t.transStatus) || "03".equals(t.transStatus)) {
                n++; amount += t.transAmount; fee += t.fee;
            }
        }
        return ok(map("mchntCd", s.user.mchntCd, "transNumberToday", "" + n, "transAmountToday", "" + amount,
                "repealAmountToday", "" + ramount, "repealNumberToday", "" + rn, "handingChargeToday", "" + fee));
    }

    private Object tranFlw(Req r, Session s) {
        JsonObject b = r.obj();
        JsonObject p = b.get("params") instanceof JsonObject ? b.getAsJsonObject("params") : new JsonObject();
        sameMerchant(s, str(p, "mchntCd"));
        String staff = str(p, "staffId"), statuses = str(p, "transStatus");
        Set<String> wanted = statuses == null || statuses.isBlank() ? null : new TreeSet<>(Arrays.asList(statuses.split("\\s*,\\s*")));
        List<Trans> rows = transOf(s, scopeShop(s, str(p, "shopId"))).stream()
                .filter(t -> (staff == null || staff.equals(t.staffId)) && (wanted == null || wanted.contains(t.transStatus)))
                .sorted(Comparator.comparing((Trans t) -> t.at).reversed()).collect(Collectors.toList());
        int max = num(b, "maxPageSize", 0), pageNo = Math.max(1, num(b, "pageNo", 1)), size = Math.max(1, num(b, "pageSize", 10));
        if (max > 0 && rows.size() > max) rows = rows.subList(0, max);
        return ok(map("total", rows.size(), "pageNum", pageNo,
                "rows", page(rows, pageNo, size).stream().map(this::row).collect(Collectors.toList())));
    }

    private Map<String, Object> row(Trans t) {
        Staff u = users.stream().filter(x -> x.staffId.equals(t.staffId)).findFirst().orElse(null);
        String kind = "1106".equals(t.transType) ? "退款" : "1101".equals(t.transType) ? "付款码收款" : "扫码收款";
        return map("channelType", t.channelType == null ? "" : t.channelType, "outTradeId", t.outTradeId, "staffId", t.staffId,
                "staffName", u == null ? "" : u.staffName, "transDateTime", DT.format(t.at), "transAmount", t.transAmount,
                "transStatus", t.transStatus, "transFlwType", kind, "transWay", t.transType, "transTypeId", t.transType);
    }

    private Object transPdf(Req r, Session s) {
        JsonObject b = r.obj();
        sameMerchant(s, str(b, "mchntCd"));
        String id = str(b, "outTradeId"), day = str(b, "transDateTime");
        Trans t = transOf(s, scopeShop(s, null)).stream().filter(x -> x.outTradeId.equals(id)).findFirst().orElse(null);
        if (t == null || day == null || !day.equals(t.at.toLocalDate().toString())) throw new Answer("01", "交易不存在");
        Map<String, Object> row = row(t);
        return new Raw(200, "application/pdf", Render.pdf(List.of("Transaction receipt (stand-in)",
                "Merchant: " + t.mchntCd, "Shop: " + t.shopId, "Order: " + t.outTradeId, "Time: " + row.get("transDateTime"),
                "Amount (fen): " + t.transAmount, "Type: " + t.transType, "Channel: " + t.channelType, "Status: " + t.transStatus,
                "Staff: " + t.staffId)));
    }

    private List<Notice> sortedNotices() {
        return notices.stream().sorted(Comparator.comparing((Notice n) -> n.at).reversed()).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> noticeRows(List<Notice> ns) {
        LocalDateTime now = LocalDateTime.now();
        return ns.stream().map(n -> {
            long min = Math.max(0, Duration.between(n.at, now).toMinutes());
            String diff = min < 60 ? min + "分钟前" : min < 1440 ? (min / 60) + "小时前" : (min / 1440) + "天前";
            return map("adviceTitle", n.adviceTitle, "showDatetime", DT.format(n.at), "adviceContent", n.adviceContent, "timeDifference", diff);
        }).collect(Collectors.toList());
    }

    /** isRed (the red dot) "1" while a notice is newer than the user's last look at the notice list, else "0". */
    private Object noticeState(Req r, Session s) {
        LocalDateTime read = noticesReadAt.get(s.user.staffId);
        boolean allRead = notices.stream().allMatch(n -> read != null && !n.at.isAfter(read));
        return ok(map("isRed", allRead ? "0" : "1"));
    }

    private Object noticeDetail(Req r, Session s) {
        JsonObject b = r.obj();
        List<Notice> all = sortedNotices();
        int max = num(b, "maxPageSize", 0);
        if (max > 0 && all.size() > max) all = all.subList(0, max);
        noticesReadAt.put(s.user.staffId, LocalDateTime.now());
        return ok(noticeRows(page(all, Math.max(1, num(b, "pageNo", 1)), Math.max(1, num(b, "pageSize", 10)))));
    }

    /** The shop's static collection code; respMsg and data.watchUrl both carry its image path. */
    private Object shopQrCode(Req r, Session s) {
        JsonObject b = r.obj();
        sameMerchant(s, str(b, "mchntCd"));
        String shopId = s.user.userType == 1 ? str(b, "shopId") : s.user.shopId;
        Shop shop = shop(shopId);
        if (shop == null || !shop.mchntCd.equals(s.user.mchntCd)) throw new Answer("01", "请选择门店");
        String type = str(b, "qrCodeType") == null ? "1" : str(b, "qrCodeType");
        String path = "/qrcode/" + shop.mchntCd + "/" + shop.shopId + "_" + type + ".png";
        server.files.computeIfAbsent(path, k -> new Raw(200, "image/png",
                Render.picture("PAY " + shop.mchntCd + " " + shop.shopId + " type " + type, 360, 360)));
        return envelope("00", path, map("watchUrl", path));
    }

    // ---------------------------------------------------------------- devices

    private Map<String, Object> deviceRow(Device d) {
        Map<String, Object> m = GSON.fromJson(GSON.toJson(d), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        int type = d.deviceType == null ? -1 : Integer.parseInt(d.deviceType);
        Shop shop = d.shopId == null ? null : shop(d.shopId);
        m.put("devTypeName", type >= 0 && type < DEVICE_TYPES.length ? DEVICE_TYPES[type] : null);
        m.put("mchntCnName", d.mchntId == null ? null : str(merchants.get(d.mchntId), "mchntCnName"));
        m.put("storeName", shop == null ? null : shop.storeName);
        return m;
    }

    private Object devices(Req r, Session s) {
        JsonObject b = r.obj();
        JsonObject p = b.get("params") instanceof JsonObject ? b.getAsJsonObject("params") : new JsonObject();
        String any = str(p, "anyThing"), type = str(p, "deviceType"), status = str(p, "deviceStatus");
        String shopId = scopeShop(s, str(p, "shopId"));
        List<Device> rows = devices.stream().filter(d -> s.user.mchntCd.equals(d.mchntId)
                && (shopId == null || shopId.equals(d.shopId))
                && (type == null || type.isEmpty() || type.equals(d.deviceType))
                && (status == null || status.isEmpty() || status.equals(d.deviceStatus))
                && (any == null || any.isEmpty() || Arrays.asList(d.deviceSn, d.deviceId, d.remark, d.modelName,
                        (String) deviceRow(d).get("storeName")).stream().anyMatch(x -> x != null && x.contains(any))))
                .sorted(Comparator.comparing((Device d) -> d.createDatetime).reversed()).collect(Collectors.toList());
        int pageNo = Math.max(1, num(b, "pageNo", 1));
        return ok(map("total", rows.size(), "pageNum", pageNo,
                "rows", page(rows, pageNo, Math.max(1, num(b, "pageSize", 20))).stream().map(this::deviceRow).collect(Collectors.toList())));
    }

    private Shop ownShop(Session s, String shopId) {
        Shop shop = shopId == null ? null : shop(shopId);
        if (shop == null || !shop.mchntCd.equals(s.user.mchntCd) || (s.user.userType != 1 && !shopId.equals(s.user.shopId))) {
            throw new Answer("01", "请选择本商户的门店");
        }
        return shop;
    }

    private Object updateDeviceStatus(Req r, Session s) {
        JsonObject b = r.obj();
        if (s.user.userType == 3) throw new Answer("01", "收银员无权操作设备");
        String id = str(b, "deviceId"), sn = str(b, "deviceSn"), status = str(b, "deviceStatus");
        Device d = devices.stream().filter(x -> s.user.mchntCd.equals(x.mchntId) && x.deviceId.equals(id)
                && (sn == null || sn.equals(x.deviceSn))).findFirst().orElse(null);
        if (d == null) throw new Answer("01", "设备不存在");
        if ("1".equals(status)) {
            if (s.user.userType != 1 && !s.user.shopId.equals(d.shopId)) throw new Answer("01", "无权操作其他门店的设备");
            d.deviceStatus = "1";
            d.shopId = null;
            return envelope("00", "解绑成功", null);
        }
        if ("0".equals(status)) {
            d.shopId = ownShop(s, str(b, "shopId") != null ? str(b, "shopId") : d.shopId).shopId;
            d.deviceStatus = "0";
            return envelope("00", "绑定成功", null);
        }
        throw new Answer("01", "设备状态有误");
    }

    private Object addDevice(Req r, Session s) {
        JsonObject b = r.obj();
        if (s.user.userType == 3) throw new Answer("01", "收银员无权操作设备");
        String sn = str(b, "deviceSn"), id = str(b, "deviceId"), note = str(b, "deviceNote");
        Shop shop = ownShop(s, str(b, "shopId"));
        Device d = devices.stream().filter(x -> x.deviceSn.equalsIgnoreCase(sn == null ? "" : sn.trim())).findFirst().orElse(null);
        if (d == null || (id != null && !id.isEmpty() && !id.equals(d.deviceId))) throw new Answer("01", "设备不存在，请核对SN码");
        if (d.mchntId != null && !d.mchntId.equals(s.user.mchntCd)) throw new Answer("01", "该设备已被其他商户绑定");
        if ("0".equals(d.deviceStatus)) throw new Answer("01", "该设备已绑定门店，请先解绑");
        d.mchntId = s.user.mchntCd;
        d.shopId = shop.shopId;
        d.deviceStatus = "0";
        d.opId = s.user.staffId;
        if (note != null && !note.isEmpty()) d.remark = note;
        return envelope("00", "设备绑定成功", null);
    }

    // ---------------------------------------------------------------- merchant information

    private Object queryInfo(Req r, Session s) {
        sameMerchant(s, str(r.obj(), "mchntCd"));
        JsonObject info = merchant(s).deepCopy();
        Arrays.asList("product", "alipayState", "wxState").forEach(info::remove);
        return ok(info);
    }

    private Object updateMerchant(Req r, Session s) {
        JsonObject b = r.obj();
        sameMerchant(s, str(b, "mchntCd"));
        if (s.user.userType != 1) throw new Answer("01", "非商户用户不可修改商户信息");
        String phone = str(b, "mchntAdminPhone"), name = str(b, "mchntAdminName"), refund = str(b, "refundCheck");
        if (name == null || name.isBlank() || phone == null || !phone.matches("1\\d{10}")) throw new Answer("01", "联系人或手机号有误");
        if (refund != null && !refund.matches("[01]")) throw new Answer("01", "退款验证方式有误");
        JsonObject m = merchant(s);
        for (String k : Arrays.asList("mchntCertPic", "certPositive", "certSide", "refundCheck", "mchntAdminName", "mchntAdminPhone")) {
            if (str(b, k) != null) m.addProperty(k, str(b, k));
        }
        return envelope("00", "商户信息修改成功", null);
    }

    private Object certState(Req r, Session s, String key) {
        String mchntCd = new String(multipart(r, new HashMap<>()).getOrDefault("mchntCd", new byte[0]), StandardCharsets.UTF_8);
        sameMerchant(s, mchntCd.isEmpty() ? null : mchntCd);
        return envelope("00", str(merchant(s), key), null);
    }

    private Object savePic(Req r, Session s) {
        Map<String, String> names = new HashMap<>();
        byte[] file = multipart(r, names).get("file");
        if (file == null || file.length == 0) throw new Answer("01", "请选择图片");
        if (file.length > 5 * 1024 * 1024) throw new Answer("01", "图片不能超过5M");
        String name = names.getOrDefault("file", "");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "/upload/" + LocalDate.now().toString().replace("-", "") + "/" + randomHex(8) + ext;
        server.files.put(path, new Raw(200, ext.equals(".png") ? "image/png" : "image/jpeg", file));
        return envelope("00", "上传成功", path);
    }

    /** Form fields of a multipart/form-data body; file names go to fileNames. */
    static Map<String, byte[]> multipart(Req r, Map<String, String> fileNames) {
        String ct = r.header("Content-Type");
        int i = ct == null ? -1 : ct.indexOf("boundary=");
        if (i < 0) throw new Answer("01", "请求格式有误");
        String boundary = ct.substring(i + 9).split(";")[0].replace("\"", "").trim();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (f.find()) fileNames.put(n.group(1), f.group(1));
            parts.put(n.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    // ---------------------------------------------------------------- payment

    private long fee(Trans t) {
        JsonObject p = merchants.get(t.mchntCd).getAsJsonObject("product");
        String rate = str(p, "1".equals(t.channelType) ? "wxChnnelFee" : "2".equals(t.channelType) ? "aliChannelFee"
                : "3".equals(t.channelType) ? "unionPayDcFee" : "bankDebitFee");
        return Math.round(t.transAmount * Double.parseDouble(rate == null ? "0.38" : rate) / 100);
    }

    private void closeIfExpired(Trans t) {
        if ("01".equals(t.transStatus) && t.closesAt > 0 && now() > t.closesAt) t.transStatus = "04";
    }

    Trans order(String outTradeNo) {
        Trans t = trans.stream().filter(x -> x.outTradeId.equals(outTradeNo)).findFirst().orElse(null);
        if (t != null) closeIfExpired(t);
        return t;
    }

    static String statusDesc(String s) {
        switch (s) {
            case "01": return "待支付";
            case "02": return "支付成功";
            case "03": return "交易成功有退款";
            case "04": return "交易关闭";
            case "05": return "交易失败";
            case "07": return "已接收";
            default: return "处理中";
        }
    }

    /** WeChat pay codes start 10-15, Alipay 25-30, UnionPay 62; 16 to 24 digits. */
    static String channelOfPayCode(String code) {
        if (code == null || !code.matches("\\d{16,24}")) return null;
        int p = Integer.parseInt(code.substring(0, 2));
        return p >= 10 && p <= 15 ? "1" : p >= 25 && p <= 30 ? "2" : p == 62 ? "3" : null;
    }

    private Map<String, Object> transInfo(Trans t) {
        boolean paid = "02".equals(t.transStatus);
        return map("traceNo", t.traceNo, "outTradeNo", t.outTradeId, "tradeId", t.tradeNo, "tradeNo", t.tradeNo,
                "transType", t.transType, "transStatus", t.transStatus, "transStatusDesc", statusDesc(t.transStatus),
                "remark", t.remark, "fundType", paid ? "1" : null, "channelType", t.channelType,
                "transDatetime", COMPACT.format(t.at), "transAmount", "" + t.transAmount, "actualAmount", "" + t.actualAmount,
                "payUserInfo", t.payUserInfo, "mchntRemark", t.remark);
    }

    private Map<String, Object> signed(Session s, Object transInfo, String signedText) throws Exception {
        return map("respCode", "00", "respMsg", "成功", "transInfo", transInfo, "sign", Sm2.sign(s.server.getPrivate(), signedText));
    }

    private Trans newOrder(Session s, JsonObject d, String type, long amount, long closesInMs) {
        Trans t = new Trans();
        t.at = LocalDateTime.now();
        t.outTradeId = "MPT" + COMPACT.format(t.at) + String.format("%04d", ++orderSeq % 10000);
        t.tradeNo = "TN" + t.outTradeId;
        t.mchntCd = s.user.mchntCd;
        t.shopId = s.user.shopId;
        t.staffId = s.user.staffId;
        t.deviceId = s.deviceId;
        t.transType = type;
        t.transStatus = "01";
        t.transAmount = amount;
        t.actualAmount = d.has("actualAmount") ? num(d, "actualAmount", (int) amount) : amount;
        t.traceNo = str(d, "traceNo");
        t.remark = str(d, "mchntRemark");
        t.closesAt = now() + closesInMs;
        trans.add(t);
        return t;
    }

    private Object qrcodePay(Req r, Session s) throws Exception {
        JsonObject b = r.obj();
        JsonObject d = b.get("data") instanceof JsonObject ? b.getAsJsonObject("data") : new JsonObject();
        String sign = str(b, "sign"), type = str(d, "transType"), mchnt = str(d, "mchntCd"), dev = str(d, "deviceId");
        if (!s.user.mchntCd.equals(mchnt) || !s.deviceId.equals(dev)) throw new Answer("01", "商户号或设备号与登录信息不符");
        if (s.user.userType == 1) throw new Answer("01", "商户管理员不能收款");
        if (str(b, "xwRegId") != null) s.user.xwRegId = str(b, "xwRegId");
        if ("1104".equals(type)) {
            String no = str(d, "outTradeNo");
            verify(s, mchnt + dev + no, sign);
            Trans t = order(no == null ? "" : no);
            if (t == null || !t.mchntCd.equals(mchnt)) throw new Answer("01", "订单不存在");
            return signed(s, transInfo(t), t.outTradeId + t.traceNo);
        }
        String amountText = str(d, "transAmount");
        long amount = amountText != null && amountText.matches("[1-9]\\d{0,9}") ? Long.parseLong(amountText) : -1;
        if ("1102".equals(type)) {
            verify(s, mchnt + dev + amountText, sign);
            if (amount <= 0) throw new Answer("01", "金额有误");
            int timeout = Math.max(10, num(d, "timeOut", 60));
            Trans t = newOrder(s, d, "1102", amount, timeout * 1000L);
            String url = server.baseUrl() + "/standin/qr/" + t.outTradeId;
            return signed(s, map("qrcodeUrl", url, "qrValidTime", "" + timeout, "outTradeNo", t.outTradeId, "traceNo", t.traceNo),
                    url + t.traceNo);
        }
        if ("1101".equals(type)) {
            String payCode = str(d, "payCode");
            verify(s, mchnt + dev + payCode + amountText, sign);
            if (amount <= 0) throw new Answer("01", "金额有误");
            String channel = channelOfPayCode(payCode);
            if (channel == null) throw new Answer("01", "付款码无效");
            Trans t = newOrder(s, d, "1101", amount, PAYCODE_ORDER_MS);
            t.payCode = payCode;
            t.channelType = channel;
            Map<String, Object> info = transInfo(t);
            return signed(s, info, t.outTradeId + t.traceNo + info.get("transAmount"));
        }
        throw new Answer("01", "不支持的交易类型");
    }

    private void verify(Session s, String text, String sign) {
        if (!Sm2.verify(s.app.getPublic(), text, sign)) throw new Answer("01", "签名验证失败");
    }

    /**
     * The paying customer: ?outTradeNo=.. (or ?payCode=..) [&channelType=1..5] [&result=fail]
     * completes a waiting order ("02" paid, or "05" failed with result=fail);
     * ?shopId=..&amount=<fen> [&channelType=1..5] pays the shop's static collection code now.
     */
    private Object customerPays(Req r) {
        if (r.query.containsKey("shopId")) return paysShopCode(r);
        String no = r.query.get("outTradeNo"), code = r.query.get("payCode");
        Trans t = no != null ? order(no) : trans.stream().filter(x -> code != null && code.equals(x.payCode) && "01".equals(x.transStatus))
                .findFirst().map(x -> order(x.outTradeId)).orElse(null);
        if (t == null) return Raw.json(404, Map.of("error", "no such order"));
        if (!"01".equals(t.transStatus)) return Raw.json(409, Map.of("error", "order is " + statusDesc(t.transStatus), "transStatus", t.transStatus));
        if ("fail".equals(r.query.get("result"))) {
            t.transStatus = "05";
        } else {
            t.channelType = r.query.getOrDefault("channelType", t.channelType == null ? "1" : t.channelType);
            t.transStatus = "02";
            t.payUserInfo = "1".equals(t.channelType) ? "o****" + digits(4) : "1**********" + digits(2);
            t.fee = fee(t);
            Staff cashier = users.stream().filter(u -> u.staffId.equals(t.staffId)).findFirst().orElse(null);
            if (onPaid != null && cashier != null) onPaid.accept(cashier, transInfo(t));
        }
        return transInfo(t);
    }

    /** A customer scans the shop's static collection code (seePreQrCode) and pays: a paid sale of today, no cashier. */
    private Object paysShopCode(Req r) {
        Shop shop = shop(r.query.get("shopId"));
        String amount = r.query.getOrDefault("amount", "");
        if (shop == null || !amount.matches("[1-9]\\d{0,9}")) return Raw.json(400, Map.of("error", "shopId and amount (fen) wanted"));
        Trans t = new Trans();
        t.at = LocalDateTime.now();
        t.outTradeId = "MPS" + COMPACT.format(t.at) + String.format("%04d", ++orderSeq % 10000);
        t.tradeNo = "TN" + t.outTradeId;
        t.traceNo = t.outTradeId.substring(t.outTradeId.length() - 8);
        t.mchntCd = shop.mchntCd;
        t.shopId = shop.shopId;
        t.transType = "1102";
        t.transStatus = "02";
        t.transAmount = t.actualAmount = Long.parseLong(amount);
        t.channelType = r.query.getOrDefault("channelType", "1");
        t.fee = fee(t);
        trans.add(t);
        return transInfo(t);
    }
}
