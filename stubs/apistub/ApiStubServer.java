// Stand-in for the shop's REST API (the server behind utils/Ftx2Api and utils/FtxApi): HTTP
// server, routing, request parsing (query, url-encoded form, multipart) and the answer envelope.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves every request under /api/ on the loopback address. Query, url-encoded form and multipart
 * fields are merged into one Req. Most paths go to the Handler registered for them by route, which
 * answers with a JSON envelope of errno, errmsg and an optional result; file/ paths instead return
 * stored bytes, and goods/page returns HTML. Handlers run one at a time while holding the store's
 * lock. An ApiError becomes its own errno and message under HTTP 200, an unknown path gets errno
 * 404 with HTTP 404, and any other runtime failure gets errno 500 with HTTP 500.
 */
public class ApiStubServer {

    /** A failure answer: errno != 0 with a message. */
    public static class ApiError extends RuntimeException {
        final int errno;

        public ApiError(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    /** errno the app treats as "sign in again" (BaseCallback). */
    public static final int ERR_TOKEN = 7;
    public static final int ERR_PARAM = 1;
    public static final int ERR_STATE = 2;

    /** One request: merged query/form/multipart fields plus uploaded files. */
    public static class Req {
        final String method;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Store store;

        Req(String method, Store store) {
            this.method = method;
            this.store = store;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String need(String k, String what) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new ApiError(ERR_PARAM, "请输入" + what);
            return v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Values of indexed fields name[..] (ids[0], album[1], order_note[shopId]) keyed by the index. */
        Map<String, String> indexed(String name) {
            Map<String, String> out = new TreeMap<>();
            for (Map.Entry<String, String> e : p.entrySet()) {
                String k = e.getKey();
                if (k.startsWith(name + "[") && k.endsWith("]")) out.put(k.substring(name.length() + 1, k.length() - 1), e.getValue());
            }
            return out;
        }

        /** The signed-in user named by the "token" field; errno 7 when missing or unknown. */
        JsonObject user() {
            JsonObject u = store.userByToken(s("token"));
            if (u == null) throw new ApiError(ERR_TOKEN, "登录已失效，请重新登录");
            return u;
        }

        /** The user if a valid token came, else null (screens that work signed out too). */
        JsonObject userOrNull() {
            return store.userByToken(s("token"));
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size(int def) {
            int n = i("page_size", i("size", i("limit", def)));
            return n <= 0 ? def : n;
        }
    }

    interface Handler {
        JsonObject handle(Req r);
    }

    private final int requestedPort;
    private HttpServer server;
    final Store store;
    final Map<String, Handler> routes = new HashMap<>();

    public ApiStubServer(int port) {
        this.requestedPort = port;
        this.store = Store.loadSeed();
        UserApi.register(this);
        ShopApi.register(this);
        StoreApi.register(this);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    public ApiStubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/api/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** The last SMS/captcha code made for this phone (it would go out by SMS), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /**
     * Test hook: marks an unpaid order as paid, as a payment provider's notice would. The app's
     * payment stand-ins never do this on their own.
     */
    public boolean markOrderPaid(String orderId) {
        synchronized (store) {
            return store.markPaid(orderId);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        byte[] body;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex.getRequestMethod(), store);
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.p);
            byte[] in = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(in, StandardCharsets.UTF_8), r.p);
            } else if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(in, ct, r);
            }
            if (path.startsWith("file/") && !path.equals("file/upload")) {
                byte[] f;
                synchronized (store) {
                    f = store.files.get(path.substring(5));
                }
                if (f == null) {
                    code = 404;
                    body = new byte[0];
                } else {
                    body = f;
                    type = "application/octet-stream";
                }
            } else if (path.equals("goods/page")) {
                String html;
                synchronized (store) {
                    html = ShopApi.goodsPage(store, r);
                }
                code = html == null ? 404 : 200;
                body = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Handler h = routes.get(path);
                JsonObject answer;
                if (h == null) {
                    code = 404;
                    answer = envelope(404, "no such api: " + path);
                } else {
                    try {
                        synchronized (store) {
                            answer = h.handle(r);
                        }
                    } catch (ApiError e) {
                        answer = envelope(e.errno, e.getMessage());
                    }
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = envelope(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    // ---- envelope ----

    static JsonObject envelope(int errno, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("errmsg", msg);
        return o;
    }

    static JsonObject ok() {
        return envelope(0, "操作成功");
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = ok();
        o.add("result", result);
        return o;
    }

    static JsonObject ok(String result) {
        JsonObject o = ok();
        o.addProperty("result", result);
        return o;
    }

    static JsonObject ok(Number result) {
        JsonObject o = ok();
        o.addProperty("result", result);
        return o;
    }

    /** One page (1-based) of a list, with the total under "count". */
    static JsonObject page(List<JsonObject> all, Req r, int defSize) {
        int size = r.size(defSize);
        int from = (r.page() - 1) * size;
        JsonArray arr = new JsonArray();
        for (int k = from; k < all.size() && k < from + size; k++) arr.add(all.get(k));
        JsonObject o = ok(arr);
        o.addProperty("count", all.size());
        return o;
    }

    static JsonObject list(List<JsonObject> all) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : all) arr.add(o);
        JsonObject o = ok(arr);
        o.addProperty("count", all.size());
        return o;
    }

    // ---- parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts go to the fields, parts with a filename to the files (by part name). */
    private static void parseMultipart(byte[] in, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String b = ct.substring(bi + 9).replace("\"", "");
        if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int k = indexOf(in, delim, 0); k >= 0; k = indexOf(in, delim, k + delim.length)) marks.add(k);
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length + 2; // skip CRLF
            int end = marks.get(m + 1) - 2;             // drop CRLF before the next delimiter
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) continue;
            String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            byte[] data = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(in, headEnd + 4, data, 0, data.length);
            if (name == null) continue;
            if (filename != null) r.files.put(name, data);
            else r.p.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String head, String key) {
        int k = head.indexOf(" " + key + "=\"");
        if (k < 0) k = head.indexOf(";" + key + "=\"");
        if (k < 0) return null;
        int s = k + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] pat, int from) {
        outer:
        for (int k = from; k <= a.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) if (a[k + j] != pat[j]) continue outer;
            return k;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiStubServer s = new ApiStubServer(port).start();
        System.out.println(s.getBaseUrl());
    }
}
