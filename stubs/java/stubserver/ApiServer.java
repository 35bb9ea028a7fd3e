// Stand-in for the app's backend server (AppNet.url), which can't be had here: a small HTTP
// server on the JDK's com.sun.net.httpserver that serves the endpoints the app calls, plus the
// object store the app uploads to, and the pages and images its answers link to. It keeps its
// state in memory (ServerState) and computes every answer from the request and that state; its
// fixed content lives in /stubserver/server-data.json. Billing answers unpaid: no payment is ever
// confirmed and every activation code is refused.
// Standalone: java -cp <classes>:stubs/resources:<gson.jar> stubserver.ApiServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    /** Key of the DES encoding shared with the app's AliChatUtil.decryptDES. */
    public static final String DES_KEY = "imgbette";
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ServerState state = new ServerState();
    private final Map<String, byte[]> drawn = new HashMap<>();
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;

    private ApiServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/server-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        state.ver = gson.fromJson(data.get("ver"), ServerState.Ver.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return base;
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.baseUrl() + " (run the app with -Dimgbetter.server="
                + server.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Map<String, String> p = params(ex);
            synchronized (state) {
                if (path.startsWith("/api/")) {
                    JsonObject answer = api(path.substring(1), method, p);
                    send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                            gson.toJson(answer == null ? reply(404, "not found", null) : answer).getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("PUT") && path.startsWith("/oss/")) {
                    send(ex, upload(ex, path) ? 200 : 403, "text/plain", new byte[0]);
                } else {
                    file(ex, path);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query string params, then form body params. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equals("POST") && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Builds a JsonObject from key, value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? null : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private JsonObject ok(JsonElement data) {
        return reply(200, text("ok"), data);
    }

    private String text(String key) {
        return data.getAsJsonObject("texts").get(key).getAsString();
    }

    /** A copy of e where every string starting with img/ is made an absolute URL on this server. */
    private JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), abs(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(abs(x));
            }
            return a;
        }
        return e.isJsonPrimitive() && e.getAsString().startsWith("img/") ? new JsonPrimitive(base + e.getAsString()) : e;
    }

    /** DES/ECB/PKCS5Padding with DES_KEY, standard Base64, as AliChatUtil.decryptDES reads it. */
    static String des(String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    private static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String digest(String alg, String s) {
        try {
            return toHex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject api(String path, String method, Map<String, String> p) {
        ServerState.User user = state.user(p.get("token"));
        switch (path) {
            case "api/app/cnf": {
                JsonObject d = data.getAsJsonObject("cnf").deepCopy();
                d.addProperty("coinPack", des(gson.toJson(abs(data.get("pack")))));
                return ok(d);
            }
            case "api/app/dyopt": {
                JsonObject ads = data.getAsJsonObject("ads"), txads = new JsonObject();
                for (Map.Entry<String, JsonElement> en : ads.entrySet()) {
                    String v = en.getValue().getAsString();
                    txads.addProperty(en.getKey(), en.getKey().matches("appname|xymode|xyfst|xysnd") ? v : des(v));
                }
                JsonArray mores = new JsonArray();
                mores.add(obj("apimtype", "1", "apimurl", des(base.substring(0, base.length() - 1))));
                return ok(obj("txads", txads, "apiMores", mores));
            }
            case "api/app/ver": {
                ServerState.Ver v = state.ver;
                boolean up = "1".equals(v.upon) && older(p.get("v"), v.latest);
                return ok(obj("upon", up ? "1" : "0", "upway", v.upway, "upnomust", v.upnomust, "msg", v.msg,
                        "upaddr", base + "files/imgbetter-" + v.latest + ".apk"));
            }
            case "api/app/slider":
                return ok(obj("items", abs(data.get("slider"))));
            case "api/pack/get":
                return ok(abs(data.get("packs")));
            case "api/app/useragree":
            case "api/app/agreement":
            case "api/app/help":
            case "api/app/feedback":
            case "api/app/about":
                return ok(obj("link", base + "page/" + path.substring(8) + ".html"));
            case "api/app/hoth5":
                return ok(obj("url", base + "page/hoth5.html"));
            case "api/app/share":
                return ok(obj("imgUrl", base + data.get("shareImage").getAsString()));
            case "api/app/login/token":
                return weixin(p.get("code"));
            case "api/app/login":
                return login(p);
            case "api/order/check":
                return ok(obj("vip", user != null && user.vipUntil > System.currentTimeMillis()));
            case "api/app/accCancel":
                if (user == null) {
                    return reply(201, text("needLogin"), null);
                }
                state.users.remove(p.get("token"));
                return reply(200, text("accCancelled"), null);
            case "api/order/submit":
                return order(user, p);
            case "api/sn/register":
                return reply(201, text("snRefused"), null);
            case "api/order/info":
                return orderInfo(user);
            case "api/use/save": {
                String refused = book(user, p.get("useType"));
                return reply(200, refused == null ? text("ok") : refused, obj("flag", refused == null));
            }
            case "api/imgprocess/trade/list":
                return tradeList(user, p.get("page"));
            case "api/sts/ram":
                return credentials();
            case "api/imgprocess/render":
                return method.equals("POST") ? render(user, p) : null;
            case "api/imgprocess/face/render":
                return p.getOrDefault("useType", "").matches("33[1-5]") ? imgOut(p, null)
                        : reply(201, text("unknownFeature"), null);
            case "api/imgprocess/segment/render":
                return "356".equals(p.get("useType")) ? imgOut(p, p.get("img2Url")) : reply(201, text("unknownFeature"), null);
            default:
                return null;
        }
    }

    /** True when version a is lower than b, comparing dot-separated numbers; no version counts as 0. */
    private static boolean older(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? number(x[i]) : 0, w = i < y.length ? number(y[i]) : 0;
            if (u != w) {
                return u < w;
            }
        }
        return false;
    }

    private static long number(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    /** The sign-in service's answer for a code: the same code always names the same account. */
    private JsonObject weixin(String code) {
        if (code == null || code.isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String h = digest("SHA-1", code);
        return obj("openid", "o" + h.substring(0, 27), "unionid", "u" + h.substring(13, 40),
                "nickname", text("nickPrefix") + h.substring(0, 4), "headimgurl", base + data.get("avatar").getAsString());
    }

    private JsonObject login(Map<String, String> p) {
        String xxid = p.get("xxid");
        if (xxid == null || xxid.isEmpty()) {
            return reply(201, text("needLogin"), null);
        }
        ServerState.User u = state.userByXxid(xxid);
        if (u == null) {
            u = new ServerState.User();
            u.uid = String.valueOf(state.nextUid++);
            u.xxid = xxid;
        } else {
            state.users.values().remove(u);
        }
        if (p.get("nickName") != null && !p.get("nickName").isEmpty()) {
            u.nickName = p.get("nickName");
        }
        if (p.get("headUrl") != null && !p.get("headUrl").isEmpty()) {
            u.headUrl = p.get("headUrl");
        }
        if (u.nickName == null) {
            u.nickName = text("nickPrefix") + u.uid;
        }
        if (u.headUrl == null) {
            u.headUrl = base + data.get("avatar").getAsString();
        }
        String token = hex(16);
        state.users.put(token, u);
        return ok(obj("uid", u.uid, "nickName", u.nickName, "headUrl", u.headUrl, "token", token));
    }

    /** Records an unpaid order and answers the fields the app hands to the payment SDK. */
    private JsonObject order(ServerState.User user, Map<String, String> p) {
        if (user == null) {
            return reply(201, text("needLogin"), null);
        }
        JsonObject pack = null;
        for (JsonElement e : data.getAsJsonObject("packs").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("packId").getAsString().equals(p.get("packId"))) {
                pack = e.getAsJsonObject();
            }
        }
        if (pack == null) {
            return reply(201, text("noPack"), null);
        }
        ServerState.Order o = new ServerState.Order();
        o.orderNo = now("yyyyMMddHHmmss") + (state.nextOrder++);
        o.uid = user.uid;
        o.packId = p.get("packId");
        o.title = pack.get("title").getAsString();
        o.price = pack.get("price").getAsString();
        o.payType = p.get("payType");
        o.mobile = p.get("mobile");
        o.createTime = now("yyyy-MM-dd HH:mm:ss");
        state.orders.add(o);
        JsonObject wx = data.getAsJsonObject("wxpay");
        String partner = wx.get("partnerid").getAsString(), pkg = wx.get("package").getAsString();
        String prepay = "wx" + o.orderNo, nonce = hex(8), time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = digest("MD5", "noncestr=" + nonce + "&package=" + pkg + "&partnerid=" + partner + "&prepayid="
                + prepay + "&timestamp=" + time).toUpperCase();
        return ok(obj("flag", text("orderWait"), "orderNo", o.orderNo, "wxpay", obj("aid", pkg, "partnerid", partner,
                "prepayid", prepay, "noncestr", nonce, "timestamp", time, "sign", sign)));
    }

    private JsonObject orderInfo(ServerState.User user) {
        boolean valid = user != null && user.vipUntil > System.currentTimeMillis();
        String end = valid ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipUntil)) : "";
        int balance = user == null ? 0 : user.balance;
        JsonObject d = obj("obj", data.getAsJsonObject("cnf").get("optobj"), "payTime", "", "endTime",
                valid ? String.format(text("vipOn"), end) : "", "xxBind", false, "packTitle", "", "validTips",
                balance + text("coinUnit"), "packType", "", "valid", valid, "ssoTip", user == null ? text("ssoFail") : "",
                "afmode", false, "infouid", user == null ? 0 : Integer.parseInt(user.uid), "ordTitle", text("ordTitle"),
                "ssoStatus", user == null ? "FAIL" : "SUCCESS", "ordInfo", valid ? String.format(text("vipOn"), end) : text("vipOff"));
        return user != null && balance < cheapest() ? reply(202, text("balanceShort"), d) : ok(d);
    }

    /** The pack section whose useType is the given one, or null. */
    private JsonObject feature(String useType) {
        for (Map.Entry<String, JsonElement> en : data.getAsJsonObject("pack").entrySet()) {
            if (en.getValue().getAsJsonObject().get("useType").getAsString().equals(useType)) {
                return en.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private int cheapest() {
        int min = Integer.MAX_VALUE;
        for (Map.Entry<String, JsonElement> en : data.getAsJsonObject("pack").entrySet()) {
            min = Math.min(min, en.getValue().getAsJsonObject().get("coins").getAsInt());
        }
        return min;
    }

    /** Books a use of the feature when the paid balance covers its price; else the refusal text. */
    private String book(ServerState.User user, String useType) {
        JsonObject f = feature(useType);
        if (user == null) {
            return text("needLogin");
        }
        if (f == null) {
            return text("unknownFeature");
        }
        int coins = f.get("coins").getAsInt();
        if (user.balance < coins) {
            return text("balanceShort");
        }
        user.balance -= coins;
        ServerState.Booking b = new ServerState.Booking();
        b.payTime = now("yyyy-MM-dd HH:mm:ss");
        b.title = f.get("title").getAsString();
        b.payVal = "-" + coins;
        b.useType = useType;
        user.bookings.add(b);
        return null;
    }

    private JsonObject tradeList(ServerState.User user, String page) {
        JsonArray items = new JsonArray();
        int from = (int) Math.max(0, (Images.num(page, 1) - 1) * PAGE_SIZE);
        for (int i = from; user != null && i < from + PAGE_SIZE && i < user.bookings.size(); i++) {
            ServerState.Booking b = user.bookings.get(user.bookings.size() - 1 - i);
            items.add(obj("payTime", b.payTime, "title", b.title, "payVal", b.payVal));
        }
        return ok(obj("items", items, "page", from / PAGE_SIZE + 1));
    }

    private JsonObject credentials() {
        JsonObject store = data.getAsJsonObject("store");
        ServerState.Credential c = new ServerState.Credential();
        c.accessKeyId = "STS." + hex(8);
        c.accessKeySecret = hex(16);
        c.token = hex(24);
        c.expiresAt = System.currentTimeMillis() + store.get("ttlSeconds").getAsLong() * 1000;
        state.credentials.put(c.accessKeyId, c);
        String endpoint = base + "oss", bucket = store.get("bucket").getAsString();
        return ok(obj("bd", des(endpoint + "/" + bucket), "ep", des(endpoint), "ak", des(c.accessKeyId),
                "aks", des(c.accessKeySecret), "bn", des(bucket), "token", des(c.token),
                "dir", des(store.get("dir").getAsString() + "/" + now("yyyyMMdd"))));
    }

    /** PUT /oss/<bucket>/<key>, accepted only with credentials this server issued. */
    private boolean upload(HttpExchange ex, String path) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        byte[] body = readAll(ex.getRequestBody());
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0
                || !path.startsWith("/oss/" + data.getAsJsonObject("store").get("bucket").getAsString() + "/")) {
            return false;
        }
        ServerState.Credential c = state.credentials.get(auth.substring(4, auth.indexOf(':')));
        // The part after the colon must equal the issued secret itself here, unlike OSS, where
        // that part is a Base64 HMAC-SHA1 signature of the request made with the secret, and the
        // service checks that signature instead of comparing the secret.
        if (c == null || !c.accessKeySecret.equals(auth.substring(auth.indexOf(':') + 1)) || !c.token.equals(token)
                || c.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        state.objects.put(path, body);
        return true;
    }

    /** The stored upload or result an URL of this server names, decoded; null when there is none. */
    private BufferedImage input(String url) {
        if (url == null) {
            return null;
        }
        String path;
        try {
            path = new URI(url).getPath();
        } catch (Exception e) {
            path = url.replaceFirst("^\\w+://[^/]*", "").replaceFirst("\\?.*", "");
        }
        return Images.read(stored(path));
    }

    /** The bytes this server serves as an image at path: an upload, a result or a sample image. */
    private byte[] stored(String path) {
        if (state.objects.containsKey(path) || state.results.containsKey(path)) {
            return state.objects.containsKey(path) ? state.objects.get(path) : state.results.get(path);
        }
        return path.matches("/img/[\\w-]+\\.png") && data.getAsJsonObject("images").has(name(path))
                ? drawn.computeIfAbsent(path, k -> Images.png(Images.draw(data.getAsJsonObject("images").getAsJsonObject(name(k)))))
                : null;
    }

    private BufferedImage compute(String useType, Map<String, String> p, String secondUrl) {
        BufferedImage in = input(p.get("imgUrl")), second = secondUrl == null ? null : input(secondUrl);
        if (in == null || secondUrl != null && second == null) {
            return null;
        }
        return Images.process(useType, in, second, p, data.getAsJsonObject("pack"), data.getAsJsonObject("filters"));
    }

    /** Stores a result and answers its path. */
    private String store(BufferedImage out) {
        String path = "/out/" + (state.nextResult++) + ".png";
        state.results.put(path, Images.png(out));
        return path;
    }

    /** face/render and segment/render: the result as an imgOut URL. */
    private JsonObject imgOut(Map<String, String> p, String secondUrl) {
        BufferedImage out = compute(p.get("useType"), p, secondUrl);
        return out == null ? reply(201, text("imageMissing"), null) : ok(obj("imgOut", base + store(out).substring(1)));
    }

    /** render (POST): 11 is the watermark screen's check, which books the use; 301/302/307/309 answer imgData. */
    private JsonObject render(ServerState.User user, Map<String, String> p) {
        String useType = p.getOrDefault("useType", "");
        if (useType.equals("11")) {
            String refused = book(user, useType);
            return refused == null ? ok(obj("imgData", "")) : reply(202, refused, null);
        }
        if (!useType.matches("30[1279]")) {
            return reply(201, text("unknownFeature"), null);
        }
        BufferedImage out = compute(useType, p, null);
        if (out == null) {
            return reply(201, text("imageMissing"), null);
        }
        return ok(obj("imgData", Base64.getEncoder().encodeToString(state.results.get(store(out)))));
    }

    // ---------------------------------------------------------------- files

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] body = stored(path);
        String type = path.endsWith(".png") ? "image/png" : path.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        if (body == null && path.matches("/page/\\w+\\.html") && data.getAsJsonObject("pages").has(name(path))) {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name(path));
            String img = page.has("image") ? "<p><img style=\"width:100%\" src=\"" + page.get("image").getAsString() + "\"></p>" : "";
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + page.get("title").getAsString() + "</title></head><body><h2>" + page.get("title").getAsString()
                    + "</h2>" + page.get("body").getAsString() + img + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (body == null && path.equals("/files/imgbetter-" + state.ver.latest + ".apk")) {
            body = updatePackage();
            type = "application/vnd.android.package-archive";
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, body);
        }
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

    /** The update file named by api/app/ver: an archive holding the version and its notes. */
    private byte[] updatePackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("update.txt"));
            zip.write(("version=" + state.ver.latest + "\n" + state.ver.msg + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
