// Stands in for the app's backend: its API under /api (Api), the SMS gateway (codes go to this log), the WeChat
// user-info portal, the Aliyun OSS bucket uploads go to (/oss-files/ serves them back), the pay page, and the
// services the map, JVerification and RongIM stand-ins call (/stub/poi/search, /stub/jverify/token, /stub/rong/connect).
package kehuduo.stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static kehuduo.stubserver.Data.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class StubServer {
    public static final Logger LOG = Logger.getLogger("kehuduo.stubserver");
    private final HttpServer http;
    final Api api;
    private final String base;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        base = "http://" + System.getProperty("stub.server.host", "127.0.0.1") + ":" + port();
        api = new Api(Path.of(System.getProperty("stub.server.data", "stubs/server/data")), base);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port, 0 for a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    /** The value for the app's ApiHelper.BASE_URL. */
    public String apiUrl() {
        return base + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** Test door: the user with this phone signed up through the share of the user with inviterPhone. */
    public void invite(String phone, String inviterPhone) {
        synchronized (api) {
            find(api.t("users"), "phone", phone).put("inviter", find(api.t("users"), "phone", inviterPhone).get("inviteCode"));
        }
    }

    /** Test door: the user earned this income (yuan), added to balance and total income. */
    public void credit(String phone, double yuan) {
        synchronized (api) {
            var u = find(api.t("users"), "phone", phone);
            for (String k : List.of("balance", "totalIncome")) u.put(k, Double.parseDouble(s(u, k)) + yuan);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 8088));
        LOG.info("Backend stand-in listening, API at " + s.apiUrl());
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1"), method = x.getRequestMethod();
            byte[] body = x.getRequestBody().readAllBytes();
            synchronized (api) {
                if (path.startsWith("/api/")) {
                    Api.Res r = api.call(path.substring(4), params(x, body), x.getRequestHeaders().getFirst("token"));
                    LOG.fine(method + " " + path + " -> " + r.body().get("code"));
                    json(x, r.status(), r.body());
                } else if (method.equals("PUT")) {
                    ossPut(x, path, body);
                } else if (path.startsWith("/oss-files/")) {
                    byte[] f = api.file(path.substring(11));
                    send(x, f == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), f == null ? new byte[0] : f);
                } else if (path.equals("/stub/poi/search")) {
                    json(x, 200, poi(params(x, body)));
                } else if (path.equals("/stub/jverify/token")) {
                    String token = uuid();
                    api.oneTap.put(token, s(params(x, body), "phone"));
                    json(x, 200, m("token", token));
                } else if (path.equals("/stub/rong/connect")) {
                    var u = find(api.t("users"), "rongcloudToken", params(x, body).get("token"));
                    json(x, u == null ? 404 : 200, u == null ? m("error", "unknown token") : m("userId", s(u, "id")));
                } else if (path.startsWith("/pay/")) {
                    var o = find(api.t("orders"), "orderNo", path.substring(5));
                    String html = o == null ? "订单不存在" : "<h3>" + o.get("productName") + "</h3><p>订单号：" + o.get("orderNo")
                            + "</p><p>金额：¥" + o.get("price") + "</p><p>" + ("payStatus_001".equals(o.get("payStatus")) ? "已支付" : "待支付") + "</p>";
                    send(x, o == null ? 404 : 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "<title>订单支付</title></head><body>" + html + "</body></html>").getBytes(UTF_8));
                } else {
                    json(x, 404, m("error", "not found"));
                }
            }
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "request failed: " + x.getRequestURI(), e);
            json(x, 500, Api.fail(500, "服务器错误"));
        } finally {
            x.close();
        }
    }

    /** Query string, then a JSON or form body. */
    private static Map<String, Object> params(HttpExchange x, byte[] body) {
        Map<String, Object> p = new LinkedHashMap<>();
        String text = new String(body, UTF_8).trim();
        for (String q : new String[] {x.getRequestURI().getRawQuery(), text.startsWith("{") ? null : text}) {
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        if (text.startsWith("{")) p.putAll(map(GSON.fromJson(text, Object.class)));
        return p;
    }

    /** An OSS PutObject: path style /bucket/key for an IP endpoint, /key for a bucket host or a custom domain. */
    private void ossPut(HttpExchange x, String path, byte[] body) throws IOException {
        String key = path.substring(1), host = String.valueOf(x.getRequestHeaders().getFirst("Host"));
        if (!host.startsWith(Api.BUCKET + ".") && key.startsWith(Api.BUCKET + "/")) key = key.substring(Api.BUCKET.length() + 1);
        // Only the x-oss-security-token header is checked against the tokens the API issued; the
        // Authorization signature, which Aliyun OSS verifies on a signed PutObject, is never read,
        // so any signature passes here.
        if (!api.sts.contains(x.getRequestHeaders().getFirst("x-oss-security-token"))) {
            send(x, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidSecurityToken</Code>"
                    + "<Message>The security token you provided is invalid.</Message><RequestId>" + uuid()
                    + "</RequestId><HostId>" + host + "</HostId></Error>").getBytes(UTF_8));
            return;
        }
        // Only the body bytes are kept and the upload's headers, Content-Type among them, are
        // dropped; /oss-files/ later guesses the type from the key's name, whereas OSS stores the
        // Content-Type sent with the object and returns it on download.
        api.files.put(key, body);
        try {
            x.getResponseHeaders().add("ETag", "\"" + HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        x.getResponseHeaders().add("x-oss-request-id", uuid());
        send(x, 200, null, new byte[0]);
        LOG.info("OSS stored " + key + " (" + body.length + " bytes)");
    }

    /** POIs the asking map lists (a POI's maps, absent = all) by keyword (name or type) within a city name or area code, or
     *  within radius metres of lat/lng; page is 1-based. */
    private Map<String, Object> poi(Map<String, Object> p) {
        String kw = s(p, "keyword"), city = s(p, "city"), area = s(p, "areaCode"), map = s(p, "map");
        boolean near = !blank(s(p, "lat")) && !blank(s(p, "lng"));
        double lat = near ? Double.parseDouble(s(p, "lat")) : 0, lng = near ? Double.parseDouble(s(p, "lng")) : 0;
        List<Map<String, Object>> hits = where(api.t("pois"), r -> (r.get("maps") == null || ((List<?>) r.get("maps")).contains(map))
                && (blank(kw) || s(r, "name").contains(kw) || String.valueOf(s(r, "type")).contains(kw))
                && (blank(area) || String.valueOf(s(r, "areaCode")).startsWith(area.replaceAll("(00)+$", "")))
                && (near ? dist(r, lat, lng) <= n(p, "radius", 1000) : inCity(r, city)));
        if (near) hits.sort(Comparator.comparingDouble(r -> dist(r, lat, lng)));
        int size = (int) n(p, "pageSize", 20), from = Math.min(hits.size(), (int) (Math.max(1, n(p, "page", 1)) - 1) * size);
        return m("total", hits.size(), "pois", hits.subList(from, Math.min(hits.size(), from + size)));
    }

    /** A city name as the SDKs send it: "北京市", "北京市朝阳区", "北京市，朝阳区" or a district alone. */
    private static boolean inCity(Map<String, Object> r, String city) {
        if (blank(city)) return true;
        String rest = city.replace("，", "").replace(",", "").replace(s(r, "province"), "").replace(s(r, "city"), "").replace("市辖区", "");
        return rest.isEmpty() || rest.equals(s(r, "district"));
    }

    private static double dist(Map<String, Object> r, double lat, double lng) {
        double a = Math.toRadians(Double.parseDouble(s(r, "lat"))), b = Math.toRadians(lat);
        double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b)
                * Math.pow(Math.sin(Math.toRadians(lng - Double.parseDouble(s(r, "lng"))) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static void json(HttpExchange x, int status, Object body) throws IOException {
        send(x, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) x.getResponseBody().write(bytes);
    }
}
