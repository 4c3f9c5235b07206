// Stand-in for the app's backend server (which can't be had): the CityApi endpoints, the config and an OSS object store, in memory.
package cityserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Every request is answered on the server's one thread, from the route table by path: {"code":200,"msg":"","data":...},
 * errors {"code":400|401|404,"msg":"..."}; 401 = no user for the auth_code field. /<bucket>/<key> is the object store.
 */
public class CityServer implements HttpHandler {
    public static final String BUCKET = "city";
    static final Object OK = Collections.emptyMap();
    static final Gson GSON = new Gson();

    static class Seed {
        List<Map<String, String>> users;
        List<Map<String, String>> goods;
    }

    interface Route {
        Object serve(Req q) throws IOException;
    }

    /** An error answer: the code and the message the app shows. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form and query fields (absent = ""), the host the client used, and its user. */
    class Req {
        final Map<String, String> fields = new HashMap<>();
        final String host;

        Req(HttpExchange ex, byte[] body) throws UnsupportedEncodingException {
            String host = ex.getRequestHeaders().getFirst("Host");
            this.host = host != null ? host : "127.0.0.1:" + port;
            parse(ex.getRequestURI().getRawQuery());
            parse(new String(body, StandardCharsets.UTF_8));
        }

        void parse(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** The page size asked for, 30 when absent. */
        int limit() {
            return f("limit").isEmpty() ? 30 : Integer.parseInt(f("limit"));
        }

        public Map<String, String> me() {
            Map<String, String> u = f("auth_code").isEmpty() ? null : find("auth_code", f("auth_code"));
            if (u == null) throw new Fail(401, "请先登录");
            activeAt.put(u.get("uid"), System.currentTimeMillis());
            return u;
        }
    }

    final HttpServer http;
    final int port;
    final Map<String, Route> routes = new HashMap<>();
    public final List<Map<String, String>> users = new ArrayList<>();
    /** uid: the time of the user's last request. */
    final Map<String, Long> activeAt = new HashMap<>();
    public final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    public final WalletRoutes wallet = new WalletRoutes(this);
    public final ChatRoutes chat;
    public final MemberOrderRoutes memberOrders;
    public final GoodsRoutes goods;
    public final HomeRoutes homes;
    public final GoodsDetailRoutes goodsDetail = new GoodsDetailRoutes(this);
    public final GoodsListRoutes goodsLists = new GoodsListRoutes(this);
    public final MessageSockets sockets = new MessageSockets(this);

    CityServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this);
        this.port = http.getAddress().getPort();
        for (Map<String, String> u : seed().users) addUser(u);
        userRoutes();
        ossRoutes();
        chat = new ChatRoutes(this);
        memberOrders = new MemberOrderRoutes(this);
        profileRoutes();
        goods = new GoodsRoutes(this);
        homes = new HomeRoutes(this);
        new MineRoutes(this);
    }

    static Seed seed() throws IOException {
        InputStream in = CityServer.class.getResourceAsStream("/cityserver/seed.json");
        in = in != null ? in : new FileInputStream("stubs/cityserver/seed.json");
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
    }

    /** Puts the seed file's goods on sale (the server that README starts shows them). */
    public CityServer seedGoods() throws IOException {
        for (Map<String, String> g : seed().goods) {
            goods.goods.add(new LinkedHashMap<>(g));
            goods.lastId = Math.max(goods.lastId, Integer.parseInt(g.get("id")));
        }
        return this;
    }

    public static CityServer start(int port) throws IOException {
        CityServer s = new CityServer(port);
        s.http.start();
        s.sockets.start();
        try {
            s.sockets.started.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return s;
    }

    public void stop() {
        http.stop(0);
        try {
            sockets.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) throws IOException {
        CityServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).seedGoods();
        System.out.println("City stand-in server at " + s.baseUrl());
    }

    // ---- config, user, oss ----

    void userRoutes() {
        routes.put("/config", q -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("api_host", "http://" + q.host);
            c.put("ws_host", "ws://" + q.host.replaceFirst(":\\d+$", "") + ":" + sockets.getPort() + "/ws");
            for (String k : new String[]{"force_update", "new_apk_url", "new_version", "notice", "update_log"}) c.put(k, "");
            c.put("price", MemberOrderRoutes.prices());
            return c;
        });
        routes.put("/my/login", q -> {
            Map<String, String> u = find("mobile", mobileAndPassword(q));
            if (u == null || !u.get("password").equals(q.f("password"))) throw new Fail(400, "手机号或密码错误");
            return login(u);
        });
        routes.put("/my/index", q -> userBean(q.me()));
        routes.put("/my/userNameExists", q -> {
            Map<String, String> me = q.me(), other = find("username", q.f("username"));
            if (other != null && other != me) throw new Fail(400, "昵称已被使用");
            return OK;
        });
        setter("/my/setUsername", "username");
        setter("/my/setAvatar", "avatar");
        setter("/my/setHomeImg", "home_img");
        setter("/my/setIntro", "intro");
        setter("/my/setHeight", "height");
        setter("/my/setWeight", "weight");
        setter("/my/setBirthday", "birthday");
        setter("/my/setSex", "sex");
        setter("/my/setDc", "is_dc");
        setter("/my/setAddress", "province", "city");
        routes.put("/my/saveFacePic", q -> {
            q.me().put("face_pic", q.f("pic"));
            return OK;
        });
        routes.put("/my/setAuthPic", q -> {
            Map<String, String> me = q.me();
            me.put("auth_pic", q.f("pic"));
            me.put("auth_status", "审核中");
            return OK;
        });
    }

    void ossRoutes() {
        routes.put("/oss/getStsInfo", q -> {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, String> sts = new LinkedHashMap<>();
            // The STS keys are random tokens that nothing here ever checks, unlike real STS
            // credentials, which OSS verifies when a request is signed with them.
            sts.put("AccessKeyId", "STS." + token());
            sts.put("AccessKeySecret", token());
            sts.put("SecurityToken", token());
            sts.put("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            sts.put("endpoint", baseUrl());
            sts.put("bucket", BUCKET);
            sts.put("domain", domain());
            return sts;
        });
    }

    // ---- profile ----

    /** The profile editor's view of a user (HomeUserInfoBean); the /my/set* setters above change it. */
    void profileRoutes() {
        routes.put("/home/getTcInfo", q -> {
            Map<String, String> u = user(q.f("uid"));
            Map<String, String> b = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "username", "intro", "height", "weight", "province", "city", "sex", "birthday", "is_dc"}) {
                b.put(k, u.get(k));
            }
            b.put("avatar", url(u.get("avatar")));
            return b;
        });
    }

    void setter(String path, String... names) {
        routes.put(path, q -> {
            Map<String, String> me = q.me();
            for (String n : names) me.put(n, q.f(n));
            return OK;
        });
    }

    String mobileAndPassword(Req q) {
        if (q.f("mobile").isEmpty() || q.f("password").isEmpty()) throw new Fail(400, "请输入手机号和密码");
        return q.f("mobile");
    }

    // ---- users ----

    Map<String, String> addUser(Map<String, String> seed) {
        Map<String, String> u = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "username", "mobile", "password", "auth_code", "avatar", "home_img", "intro", "height",
                "weight", "province", "city", "birthday", "vip_end", "auth_pic"}) u.put(k, "");
        u.put("sex", "0");
        u.put("is_dc", "0");
        u.put("vip_level", "0");
        u.put("balance", "0.00");
        u.putAll(seed);
        users.add(u);
        return u;
    }

    public Map<String, String> find(String field, String value) {
        for (Map<String, String> u : users) if (value.equals(u.get(field))) return u;
        return null;
    }

    /** The user of uid, or the answer that there is none. */
    Map<String, String> user(String uid) {
        Map<String, String> u = find("uid", uid.trim());
        if (u == null) throw new Fail(400, "用户不存在");
        return u;
    }

    Map<String, String> login(Map<String, String> u) {
        u.put("auth_code", token());
        return userBean(u);
    }

    /** The user as the app's UserBean reads it: every field a string, pictures as URLs, no password. */
    Map<String, String> userBean(Map<String, String> u) {
        Map<String, String> b = new LinkedHashMap<>(u);
        b.remove("password");
        b.put("today_income", wallet.todayIncome(u));
        b.put("avatar", url(u.get("avatar")));
        b.put("home_img", url(u.get("home_img")));
        b.put("auth_pic", url(u.get("auth_pic")));
        return b;
    }

    /** Whether the user made a request in the last five minutes. */
    boolean online(Map<String, String> u) {
        Long at = activeAt.get(u.get("uid"));
        return at != null && System.currentTimeMillis() - at < 5 * 60 * 1000;
    }

    /** An uploaded object's key as the URL it is served at; values that are URLs already stay. */
    public String url(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : domain() + "/" + key;
    }

    String domain() {
        return baseUrl() + "/" + BUCKET;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^//", "/"); // a {path} field arrives as "/%2F..."
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/" + BUCKET + "/")) {
            object(ex, path.substring(BUCKET.length() + 2), body);
            return;
        }
        Route route = routes.get(path.startsWith("/config/") ? "/config" : path);
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            if (route == null) throw new Fail(404, "接口不存在: " + path);
            Object data = route.serve(new Req(ex, body));
            out.put("code", 200);
            out.put("msg", "");
            out.put("data", data);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
            if (f.code == 404) status = 404;
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** OSS, path style: PUT stores the body, GET serves it back, DELETE removes it. */
    void object(HttpExchange ex, String key, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        // A PUT under the bucket is stored with no signature check, unlike OSS, which refuses
        // unsigned writes to a private bucket.
        if (method.equals("PUT")) {
            objects.put(key, body);
            objectTypes.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", token());
            send(ex, 200, null, new byte[0]);
        } else if (method.equals("DELETE")) {
            objects.remove(key);
            objectTypes.remove(key);
            send(ex, 204, null, null);
        } else if (objects.containsKey(key)) {
            send(ex, 200, objectTypes.get(key), objects.get(key));
        } else {
            // A missing key gets a bare 404 with no body in this stub, whereas OSS answers with an
            // XML error body naming NoSuchKey.
            send(ex, 404, null, new byte[0]);
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String md5(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
