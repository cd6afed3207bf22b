/*
 * Stand-in for the company's ERP server, which can't be had. The scanner app POSTs url-encoded forms
 * to server address + "/" + path and reads the envelope {code, msg, obj, sum}: code 1 is ok, -100 an
 * unknown or ended session, any other code an error whose msg the app shows. This small server (the
 * JDK's com.sun.net.httpserver and fastjson) answers those requests on 127.0.0.1, port 18090 unless
 * told otherwise, from data kept in memory and loaded at start from stubs/server/seed.json.
 * Endpoints live in module classes (CoreEndpoints, BillEndpoints, ...) that register them here with
 * route(path, handler); the helpers below (envelope, form fields, session check, seed data) are
 * shared by all of them.
 *
 * Run from the project directory: java -cp <classes>:fastjson-1.2.83.jar erp.ErpServer [port] [seed.json]
 */
package erp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ErpServer {

    public static final int DEFAULT_PORT = 18090;
    /** Form field and cookie that carry the session id (the app's ResultCodeConstant.SessionKeyName). */
    static final String SESSION_KEY = "ZHILIAN_SCM_SESSION_ID";
    static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Answers one request with an envelope made by ok(..) or fail(..). */
    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    /** One request: its query and form fields, and the member logged in under its session (or null). */
    public static final class Req {
        final Map<String, String> params;
        String sessionId;
        JSONObject member;
        String newSessionId;

        Req(Map<String, String> params) {
            this.params = params;
        }

        /** The field's value; absent, empty and "null" all read as null. */
        String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v.trim();
        }

        Integer intParam(String name) {
            String v = param(name);
            return v == null ? null : Integer.valueOf(v);
        }

        int scmId() {
            return member.getIntValue("scmId");
        }
    }

    final JSONObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openRoutes = new HashSet<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private HttpServer http;

    /** Loads the seed data: from the file path given, else stubs/server/seed.json, else seed.json on the class path. */
    public ErpServer(String seedPath) throws IOException {
        this(loadSeed(seedPath));
    }

    public ErpServer() throws IOException {
        this((String) null);
    }

    public ErpServer(JSONObject seed) {
        data = seed;
        CoreEndpoints.register(this);
        BillEndpoints.register(this);
        OutApproveRoutes.register(this);
        CuttingRoutes.register(this);
        OutboundRoutes.register(this);
        MachiningEndpoints.register(this);
        ChangeEndpoints.register(this);
    }

    /** Registers an endpoint that needs a live session; path as in UrlConstant. */
    public void route(String path, Handler handler) {
        routes.put(trim(path), handler);
    }

    /** Registers an endpoint that answers without a session (login). */
    public void openRoute(String path, Handler handler) {
        route(path, handler);
        openRoutes.add(trim(path));
    }

    public ErpServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public ErpServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ErpServer server = new ErpServer(args.length > 1 ? args[1] : null);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("ERP stand-in listening on http://127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- envelope

    static JSONObject ok(Object obj) {
        return envelope(1, "成功", obj, null);
    }

    static JSONObject ok(Object obj, Object sum) {
        return envelope(1, "成功", obj, sum);
    }

    static JSONObject fail(String msg) {
        return envelope(0, msg, null, null);
    }

    static JSONObject envelope(int code, String msg, Object obj, Object sum) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("obj", obj);
        answer.put("sum", sum);
        return answer;
    }

    // ---------------------------------------------------------------- sessions

    /** Starts a session for the member; the answer also sets it as a cookie. */
    String newSession(Req req, JSONObject member) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, member);
        req.newSessionId = id;
        return id;
    }

    void endSession(Req req) {
        sessions.remove(req.sessionId);
    }

    // ---------------------------------------------------------------- request handling

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        Req req = null;
        try {
            String path = trim(exchange.getRequestURI().getPath());
            req = new Req(readParams(exchange));
            req.sessionId = firstNonNull(req.param(SESSION_KEY), cookie(exchange), req.param("sessionId"));
            req.member = req.sessionId == null ? null : sessions.get(req.sessionId);
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                answer = fail("无此接口：" + path);
            } else if (req.member == null && !openRoutes.contains(path)) {
                answer = envelope(-100, "登录已失效，请重新登录", null, null);
            } else {
                synchronized (this) {
                    answer = handler.handle(req);
                }
            }
        } catch (Exception e) {
            answer = fail("请求有误：" + e);
        }
        if (req != null && req.newSessionId != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_KEY + "=" + req.newSessionId + "; Path=/");
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's fields, then the url-encoded body's (the body wins). */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_KEY) && !kv[1].isEmpty()) return kv[1];
            }
        }
        return null;
    }

    private static String firstNonNull(String... values) {
        for (String v : values) if (v != null) return v;
        return null;
    }

    private static String trim(String path) {
        return path.replaceAll("^/+|[/?]+$", "");
    }

    // ---------------------------------------------------------------- seed data

    static JSONObject loadSeed(String path) throws IOException {
        Path file = Paths.get(path != null ? path : "stubs/server/seed.json");
        if (Files.exists(file)) return JSON.parseObject(Files.readString(file));
        InputStream in = path == null ? ErpServer.class.getResourceAsStream("/seed.json") : null;
        if (in == null) throw new FileNotFoundException("seed data not found: " + file.toAbsolutePath());
        try (in) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The rows of a seed table, live: changes to them are kept. */
    List<JSONObject> rows(String table) {
        JSONArray array = data.getJSONArray(table);
        if (array == null) data.put(table, array = new JSONArray());
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    /** The first row of the table whose field equals the value (compared as text), or null. */
    JSONObject find(String table, String field, Object value) {
        if (value == null) return null;
        for (JSONObject row : rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) return row;
        }
        return null;
    }

    /** One above the largest value of the field in the table. */
    int nextId(String table, String field) {
        int max = 0;
        for (JSONObject row : rows(table)) max = Math.max(max, row.getIntValue(field));
        return max + 1;
    }

    /** The company (scmId) that owns the repository, or -1. */
    int scmOfRepository(Object repositoryId) {
        JSONObject repository = find("repositories", "repositoryId", repositoryId);
        return repository == null ? -1 : repository.getIntValue("scmId");
    }

    JSONObject productScm(Object productId) {
        JSONObject product = find("productScms", "productId", productId);
        return product == null ? null : new JSONObject(product);
    }

    /** "name brand gramWeight specification grade", the line the app shows for a product. */
    String productInfo(Object productId) {
        JSONObject p = find("productScms", "productId", productId);
        if (p == null) return "";
        return p.getString("productName") + " " + p.getString("brandName") + " " + p.getString("gramWeight") + "g "
                + p.getString("specification") + " " + p.getString("grade");
    }

    /** A stock product (seed table repositoryProducts) as the app's RepositoryProduct reads it. */
    JSONObject productView(JSONObject product) {
        JSONObject view = new JSONObject(true);
        view.putAll(product);
        view.put("scmId", scmOfRepository(product.get("repositoryId")));
        view.put("productScm", productScm(product.get("productId")));
        view.put("quantity", product.get("ton"));
        view.put("availableTon", product.get("ton"));
        view.put("oldAmountWeight", product.get("ton"));
        view.put("createDate", millis(product.getString("createDate")));
        JSONObject position = find("positions", "repositoryPositionId", product.get("repositoryPositionId"));
        if (position != null) {
            view.put("repositoryPositionName", position.get("name"));
            view.put("repositoryPosition", position);
        }
        return view;
    }

    static String now() {
        return new SimpleDateFormat(TIME_PATTERN).format(new Date());
    }

    /** Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time, or of a number of milliseconds; null stays null. */
    static Long millis(String time) {
        if (time == null) return null;
        if (time.matches("\\d{9,}")) return Long.valueOf(time);
        try {
            String pattern = time.length() > 10 ? TIME_PATTERN : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式有误：" + time);
        }
    }
}
