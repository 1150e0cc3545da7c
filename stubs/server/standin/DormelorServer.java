// Stand-in for the Dormelor ad server of com.dormelor.sdk: init upload, install detection and splash ads from stubs/server/dormelor.json; requests kept in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import javax.imageio.ImageIO;

/**
 * POST sdk/init, check/init_jc, check/report_jc, ad/splash (form with app_id; unknown app 404);
 * GET img/{ad_id}.png and report/show (the impression link the splash reply gives).
 */
public class DormelorServer {
    private final HttpServer server;
    private final JsonArray apps;
    private final List<Map<String, String>> log = Collections.synchronizedList(new ArrayList<>());
    private int requests;

    private DormelorServer(int port) throws IOException {
        apps = JsonParser.parseReader(new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/dormelor.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("apps");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static DormelorServer start(int port) {
        try {
            return new DormelorServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8095).url());
    }

    /** Test-only: the params of the requests received on path (e.g. "/check/init_jc"), in order. */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (log) {
            for (Map<String, String> p : log) if (path.equals(p.get("path"))) out.add(p);
        }
        return out;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        p.put("path", path);
        log.add(p);
        JsonObject app = find(apps, "app_id", p.get("app_id"));
        byte[] body = null;
        String type = "application/json";
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            JsonObject unit = unit(path.substring(5, path.length() - 4));
            if (unit != null) {
                BufferedImage img = new BufferedImage(unit.get("img_width").getAsInt(), unit.get("img_height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                Graphics g = img.getGraphics();
                g.setColor(Color.ORANGE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                body = out.toByteArray();
                type = "image/png";
            }
        } else if (path.equals("/report/show")) {
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (app != null && (path.equals("/sdk/init") || path.equals("/check/report_jc"))) {
            body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        } else if (app != null && path.equals("/check/init_jc")) {
            body = app.get("check").toString().getBytes(StandardCharsets.UTF_8);
        } else if (app != null && path.equals("/ad/splash")) {
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            JsonObject reply = new JsonObject();
            reply.addProperty("request_id", "fn-" + ++requests);
            JsonArray list = new JsonArray();
            JsonObject unit = find(app.getAsJsonArray("units"), "ads_id", p.get("ads_id"));
            if (unit != null && "splash".equals(unit.get("type").getAsString())) {
                JsonObject ad = unit.deepCopy();
                ad.remove("ads_id");
                ad.remove("type");
                String id = ad.get("ad_id").getAsString();
                ad.addProperty("request_id", reply.get("request_id").getAsString());
                ad.addProperty("img_url", base + "img/" + id + ".png");
                JsonArray shows = new JsonArray();
                shows.add(base + "report/show?ad_id=" + id + "&request_id=" + reply.get("request_id").getAsString());
                ad.add("impression_link_list", shows);
                list.add(ad);
            }
            reply.add("list", list);
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject unit(String adId) {
        for (JsonElement app : apps) {
            JsonObject unit = find(app.getAsJsonObject().getAsJsonArray("units"), "ad_id", adId);
            if (unit != null) return unit;
        }
        return null;
    }

    private static void parse(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }
}
