// Replacement for the app's servers (the main server under /umum, the fetal-monitor server under /fm and
// the patient platform's *.jsonRequest RPC): a small in-memory HTTP server on 127.0.0.1, started by the
// start and by the tests. Its data is seeded from seed.json beside this file; every reply is computed
// from the request and what was stored before.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReplacementServer {

    /** One endpoint: computes the reply object (serialised as JSON) from the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request: its path, its form, query or multipart fields, and its raw body. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> replyHeaders = new HashMap<>();
        public final byte[] body;

        Request(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }

        public String get(String key) {
            return params.get(key);
        }

        public long getLong(String key, long def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }
    }

    private static ReplacementServer instance;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private long nextId = 1000;
    /** While set, every request is dropped unanswered, as by a server that is down. */
    public volatile boolean down;

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        seed("seed.json");
        MainRoutes.register(this);
        FmRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        HandbookRoutes.register(this);
        CareRoutes.register(this);
        CommunityRoutes.register(this);
        DeviceRoutes.register(this);
        http.start();
    }

    /** Adds the rows of a data file beside this class: {table: [row, ...], ...}. */
    void seed(String resource) throws IOException {
        JSONObject seed = JSON.parseObject(new String(read(ReplacementServer.class.getResourceAsStream(resource)), StandardCharsets.UTF_8));
        for (String table : seed.keySet()) {
            for (Object row : seed.getJSONArray(table)) {
                insert(table, (JSONObject) row);
            }
        }
    }

    /** Starts the server once per class loader and returns it. */
    public static synchronized ReplacementServer start() {
        if (instance == null) {
            try {
                instance = new ReplacementServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** "http://127.0.0.1:port" */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- the store ----

    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Stores the row, giving it an "id" when it has none. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        if (row.get("id") == null) {
            row.put("id", nextId++);
        }
        table(table).add(row);
        return row;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose fields equal the given key/value pairs (values compared as strings). */
    public synchronized List<JSONObject> where(String table, Object... keyValues) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= String.valueOf(row.get((String) keyValues[i])).equals(String.valueOf(keyValues[i + 1]));
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    // ---- reply shapes ----

    /** The main server's success: {success:0, err:"", data:[...]}. */
    public static JSONObject ok(List<?> data) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", 0);
        reply.put("err", "");
        reply.put("data", new JSONArray(new ArrayList<Object>(data)));
        return reply;
    }

    public static JSONObject ok(Object... data) {
        List<Object> list = new ArrayList<>();
        for (Object o : data) {
            list.add(o);
        }
        return ok(list);
    }

    /** A refusal: {success:1, err:message, data:[]}. */
    public static JSONObject fail(String message) {
        JSONObject reply = ok();
        reply.put("success", 1);
        reply.put("err", message);
        return reply;
    }

    /** The page pageNo (from 1) of pageSize rows. */
    public static List<JSONObject> page(List<JSONObject> rows, Request request) {
        int size = (int) request.getLong("pageSize", 20);
        int from = (int) (request.getLong("pageNo", 1) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(path, read(exchange.getRequestBody()));
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.headers.put(name, exchange.getRequestHeaders().getFirst(name));
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(request, type);
        } else if (type == null || type.contains("x-www-form-urlencoded")) {
            parseForm(new String(request.body, StandardCharsets.UTF_8), request);
        }
        Route route = routes.get(path);
        byte[] reply;
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                reply = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = route.handle(request);
                reply = (result instanceof byte[]) ? (byte[]) result
                        : JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (down) {
            exchange.close();
            return;
        }
        for (Map.Entry<String, String> h : request.replyHeaders.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void parseForm(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
