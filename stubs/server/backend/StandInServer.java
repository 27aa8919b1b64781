// Stand-in backend: the app's API and pay server over the JDK HttpServer, answering {code,msg,data} from its Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    public static final String SUCCESS = "200";

    /** One endpoint: the request's JSON params (nested values as JSON text) and the Token header give the data. */
    public interface Handler {
        Object handle(Map<String, String> params, String token) throws Failure;
    }

    /** A refused request: the client gets code and msg in the envelope. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Data with a success message of its own (the client shows getMsg() after some calls). */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public final Store store = new Store();
    /** Answered in the envelope, by path without the leading slash. */
    final Map<String, Handler> api = new HashMap<>();
    /** Answered with the data alone (the pay server's flat replies). */
    final Map<String, Handler> plain = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AuthHandlers.register(api, store, baseUrl());
        SettingsHandlers.register(api, store);
        MemberHandlers.register(api, store);
        GoodsHandlers.register(api, store);
        ConsumeHandlers.register(api, store);
        MarketingHandlers.register(api, store);
        OrderHandlers.register(api, store);
        FuelHandlers.register(api, store);
        PayHandlers.register(api, plain, store);
        http.createContext("/", this::serve);
        OutsideHandlers.register(api, plain, store, baseUrl());
        http.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
        String token = ex.getRequestHeaders().getFirst("Token");
        JsonElement out;
        byte[] file = null;
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = type != null && type.startsWith("multipart/form-data")
                    ? form(read(ex.getRequestBody(), StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9))
                    : params(read(ex.getRequestBody(), StandardCharsets.UTF_8));
            params.putAll(query(ex.getRequestURI().getRawQuery()));
            Handler h = plain.get(path);
            if (h != null) {
                Object data = h.handle(params, token == null ? "" : token);
                file = data instanceof byte[] ? (byte[]) data : null;
                out = gson.toJsonTree(data);
            } else if ((h = api.get(path)) != null) {
                Object data = h.handle(params, token == null ? "" : token);
                out = data instanceof Reply ? envelope(SUCCESS, ((Reply) data).msg, ((Reply) data).data)
                        : envelope(SUCCESS, "操作成功", data);
            } else {
                out = envelope("404", "stand-in backend has no endpoint " + path, null);
            }
        } catch (Failure f) {
            out = envelope(String.valueOf(f.code), f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope("500", "stand-in backend error: " + e, null);
        }
        byte[] body = file != null ? file : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    /** A JSON object body as a flat map: strings as they are, other values as their JSON text. */
    static Map<String, String> params(String body) {
        Map<String, String> m = new HashMap<>();
        if (body.trim().isEmpty()) {
            return m;
        }
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }

    /**
     * A multipart form (read byte for byte as ISO-8859-1) as a flat map: text fields (the configfetcher posts its key so),
     * and for a file part its file name under the part's name and its size in bytes under name + "Size".
     */
    static Map<String, String> form(String body, String boundary) {
        Map<String, String> m = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            Matcher field = Pattern.compile("(?s)name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*)\r\n$").matcher(part);
            if (field.find()) {
                String name = utf8(field.group(1)), value = field.group(3);
                m.put(name, utf8(field.group(2) == null ? value : field.group(2)));
                if (field.group(2) != null) {
                    m.put(name + "Size", String.valueOf(value.length()));
                }
            }
        }
        return m;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** A URL's query (GET tts?text=...) as a flat map. */
    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return m;
    }

    static String read(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), charset);
    }

    /** Runs it alone: port from the first argument (default 8080, the app's default setting). */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.baseUrl());
    }
}
