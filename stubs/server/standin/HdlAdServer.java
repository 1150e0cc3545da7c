// Stand-in for the Hdl ad server of com.vallavel.sdk: init and strategy requests, answered from the apps and ad units in stubs/server/hdl-units.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallavel.sdk.Response.reward.Reward;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * POST hdl/init (form appId) answers the app's ad platforms as JSON; POST hdl/v5/{type} (form appId,
 * adsId) answers the unit's strategy as protobuf: the four reply messages share one wire layout, so
 * each is built as Reward.Data. An unknown unit gets a strategy without entries; an unknown app 404.
 */
public class HdlAdServer {
    private final HttpServer server;
    private final JsonArray apps;
    private int orders;

    private HdlAdServer(int port) throws IOException {
        apps = JsonParser.parseReader(new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/hdl-units.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("apps");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/hdl/", this::handle);
        server.start();
    }

    public static HdlAdServer start(int port) {
        try {
            return new HdlAdServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8092).url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = ex.getRequestURI().getPath();
        JsonObject app = find(apps, "appId", p.get("appId"));
        byte[] body;
        if (app == null) {
            body = null;
        } else if (path.equals("/hdl/init")) {
            JsonObject init = new JsonObject();
            init.addProperty("orderId", "hdl-" + ++orders);
            init.add("list", app.get("platforms"));
            body = init.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/hdl/v5/")) {
            JsonObject unit = find(app.getAsJsonArray("units"), "adsId", p.get("adsId"));
            if (unit != null && !unit.get("type").getAsString().equals(path.substring(8))) unit = null;
            Reward.Data.Builder data = Reward.Data.newBuilder().setOrderId("hdl-" + ++orders);
            if (unit != null) {
                if (unit.has("isPreload")) data.setIsPreload(unit.get("isPreload").getAsInt());
                for (JsonElement e : unit.has("bids") ? unit.getAsJsonArray("bids") : new JsonArray()) data.addBidArrDTO(entry(app, unit, e.getAsJsonObject()));
                for (JsonElement e : unit.getAsJsonArray("waterfall")) data.addStrategyArrDTO(entry(app, unit, e.getAsJsonObject()));
            }
            body = data.build().toByteArray();
        } else {
            body = null;
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    /** One strategy entry: the third-party unit, with the app id the app holds on that channel. */
    private static Reward.StrategyArrDTORewardV5 entry(JsonObject app, JsonObject unit, JsonObject e) {
        String channel = e.get("channel").getAsString();
        JsonObject platform = find(app.getAsJsonArray("platforms"), "channelNumber", channel);
        return Reward.StrategyArrDTORewardV5.newBuilder().setAdsId(unit.get("adsId").getAsString())
                .setAppId(app.get("appId").getAsString()).setChannelIdentifier(channel)
                .setThirdAppId(platform == null ? "" : platform.get("thirdAppId").getAsString())
                .setThirdAdsId(e.get("thirdAdsId").getAsString()).setAdPrice(e.get("price").getAsInt()).build();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }
}
