// Stand-in for the Countly analytics server (ly.count.android.sdk): accepts the SDK's /i requests and stores them in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** GET or POST /i with the SDK's parameters (app_key, device_id, events, begin_session, ...). */
public class CountlyServer {
    private final HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();

    private CountlyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/i", this::handle);
        server.start();
    }

    public static CountlyServer start(int port) {
        try {
            return new CountlyServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8094).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        // Any app_key is accepted as long as app_key and device_id are both present, whereas the
        // Countly server also rejects an app_key that names no app it knows.
        boolean ok = p.containsKey("app_key") && p.containsKey("device_id");
        if (ok) {
            synchronized (requests) {
                requests.add(p);
            }
        }
        byte[] reply = (ok ? "{\"result\":\"Success\"}" : "{\"result\":\"Missing parameter app_key or device_id\"}").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(ok ? 200 : 400, reply.length);
        ex.getResponseBody().write(reply);
        ex.close();
    }

    /** The stored requests' events (key, count, segmentation, ...), oldest first. */
    public List<JsonObject> events() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> r : requests) {
                if (!r.containsKey("events")) continue;
                for (JsonElement e : JsonParser.parseString(r.get("events")).getAsJsonArray()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
