// Stand-in for the third-party barrage server named by the switch config (sfdm_url): a POST stores the
// posted barrage under its id, a GET with ?url=<video url> answers the barrages stored for md5(url).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class DanmuServer {
    private final HttpServer server;
    /** id (md5 of the video URL) to its barrages, each [time, type, color, size, text]. */
    private final Map<String, JsonArray> barrages = new HashMap<>();

    private DanmuServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DanmuServer start(int port) {
        try {
            return new DanmuServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        if ("POST".equals(ex.getRequestMethod())) {
            JsonObject b = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray d = new JsonArray();
            for (String key : new String[]{"time", "type", "color", "size", "text"}) d.add(b.get(key));
            barrages.computeIfAbsent(b.get("id").getAsString(), k -> new JsonArray()).add(d);
            reply.addProperty("code", 23);
            reply.addProperty("msg", "发送成功");
        } else {
            String query = ex.getRequestURI().getRawQuery(), url = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("url=")) url = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
            reply.addProperty("code", 23);
            reply.add("danmuku", barrages.getOrDefault(md5(url), new JsonArray()));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
