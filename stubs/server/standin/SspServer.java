// Stand-in for the SSP ad server of com.seldenix.ssp.ad: ad requests, materials, tracking pings and SDK statistics; ad units from stubs/server/ssp.json, pings kept in memory.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class SspServer {
    /** The event trackers of every ad (monitor.advml). */
    private static final String[] EVENTS = {"leready", "lepause", "ledownstarttrs", "ledowncomptrs", "ledp",
            "ledpfailtrs", "ledpreadytrs", "leinstallactiontrs", "leinstallcomptrs", "leinstallerrortrs",
            "leinstallstarttrs", "lefirstquartile", "lemidpoint", "lethirdquartile", "lemute", "leunmute", "lereplay",
            "leskip", "levideostart", "levideoend", "levideoloaderror"};
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer server;
    private final JsonObject seed;
    /** Requests received: "track/pa?...", "ssp/stat/show?...", "res/banner.png", ... */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private int nextTag = 1;

    private SspServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/ssp.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public static SspServer start(int port) {
        try {
            return new SspServer(port);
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

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8093).url());
    }

    /** Test-only: the apps and ad units the replies are computed from. */
    public JsonObject seed() {
        return seed;
    }

    /** Test-only: the requests received whose path and query start with prefix (e.g. "track/pa?tag=t1&"). */
    public List<String> received(String prefix) {
        List<String> out = new ArrayList<>();
        synchronized (log) {
            for (String s : log) if (s.startsWith(prefix)) out.add(s);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), query = ex.getRequestURI().getRawQuery();
        log.add(query == null ? path : path + "?" + query);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.equals("ssp/ad") && ex.getRequestMethod().equals("POST")) {
                JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject reply = ad(req, base);
                reply.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("track/") || path.startsWith("ssp/stat/")) {
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("page/\\w+\\.html")) {
                String name = path.substring(5, path.length() - 5);
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h1>"
                        + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("res/\\w+\\.(png|gif|mp4|apk)")) {
                resource(ex, path.substring(4));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The ads of the asked unit: none for an unknown app or unit, an empty list where it has no fill. */
    private synchronized JsonObject ad(JsonObject req, String base) {
        JsonObject reply = new JsonObject();
        String app = req.has("appId") ? req.get("appId").getAsString() : "";
        String pos = req.has("posId") ? req.get("posId").getAsString() : "";
        JsonObject unit = seed.getAsJsonObject("units").getAsJsonObject(pos);
        if (!seed.getAsJsonArray("apps").contains(new JsonPrimitive(app))) {
            reply.addProperty("message", "应用不存在: " + app);
            return reply;
        }
        if (unit == null) {
            reply.addProperty("message", "广告位不存在: " + pos);
            return reply;
        }
        reply.addProperty("message", "success");
        JsonArray data = new JsonArray();
        reply.add("data", data);
        if (unit.has("fill") && !unit.get("fill").getAsBoolean()) return reply;
        JsonObject ad = unit.deepCopy();
        JsonObject m = ad.getAsJsonObject("material");
        for (String key : m.keySet()) {
            JsonElement v = m.get(key);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) m.addProperty(key, base + v.getAsString().substring(1));
            if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement e : v.getAsJsonArray()) a.add(e.getAsString().startsWith("/") ? base + e.getAsString().substring(1) : e.getAsString());
                m.add(key, a);
            }
        }
        String tag = "t" + nextTag++;
        ad.addProperty("tagCode", tag);
        String q = "?tag=" + tag + "&pos=" + pos + "&ts=__LEMON__TIMESTAMP__&price=__LEMON__PRICE__";
        JsonObject monitor = new JsonObject(), advml = new JsonObject();
        for (String key : new String[]{"pa", "ca", "nurl", "lurl"}) monitor.add(key, trackers(base + "track/" + key + q
                + (key.equals("ca") ? "&down=__LEMON__DOWN_X__,__LEMON__DOWN_Y__&up=__LEMON__UP_X__,__LEMON__UP_Y__" : "")));
        JsonArray ldpca = new JsonArray();
        ldpca.add(base + "track/ldpca" + q);
        monitor.add("ldpca", ldpca);
        for (String key : EVENTS) advml.add(key, trackers(base + "track/" + key + q + "&progress=__LEMON__PROGRESS__"));
        monitor.add("advml", advml);
        ad.add("monitor", monitor);
        data.add(ad);
        return reply;
    }

    private static JsonArray trackers(String url) {
        JsonObject t = new JsonObject();
        t.addProperty("url", url);
        t.addProperty("sdkid", "");
        JsonArray a = new JsonArray();
        a.add(t);
        return a;
    }

    private void resource(HttpExchange ex, String name) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        byte[] body;
        String type;
        if (ext.equals("png") || ext.equals("gif")) {
            boolean banner = name.startsWith("banner");
            BufferedImage img = new BufferedImage(banner ? 640 : 600, banner ? 100 : 900, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, ext, out);
            body = out.toByteArray();
            type = "image/" + ext;
        } else if (ext.equals("mp4")) {
            body = mp4(4, 500, 64, 36);
            type = "video/mp4";
        } else {
            body = new byte[64 * 1024];
            new Random(name.hashCode()).nextBytes(body);
            System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, body, 0, 4);
            type = "application/vnd.android.package-archive";
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        }
        int from = 0, to = body.length - 1, status = 200;
        Matcher r = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (r.matches()) {
            from = Integer.parseInt(r.group(1));
            if (!r.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(r.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, status, type, Arrays.copyOfRange(body, from, to + 1));
    }

    /**
     * A minimal MP4 (ISO BMFF) with one H.263 video track of the given frames: players read its
     * duration and timeline; the frames themselves are empty.
     */
    static byte[] mp4(int frames, int frameMs, int w, int h) {
        int duration = frames * frameMs, size = 16;
        byte[] ftyp = box("ftyp", "isom", 0x200, "isom", "mp41");
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            int offset = pass == 0 ? 0 : ftyp.length + moov.length + 8;
            byte[] entry = box("H263", 0, 1, 0, 0, 0, 0, (w << 16) | h, 0x480000, 0x480000, 0, (short) 1, new byte[32],
                    (short) 0x18, (short) -1);
            byte[] stbl = box("stbl", box("stsd", 0, 1, entry), box("stts", 0, 1, frames, frameMs),
                    box("stsc", 0, 1, 1, frames, 1), box("stsz", 0, size, frames), box("stco", 0, 1, offset));
            byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, 1000, duration, 0x55c40000),
                    box("hdlr", 0, 0, "vide", 0, 0, 0, new byte[1]), box("minf", stbl));
            byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
            byte[] tkhd = box("tkhd", 3, 0, 0, 1, 0, duration, 0, 0, 0, 0, matrix, w << 16, h << 16);
            moov = box("moov", box("mvhd", 0, 0, 0, 1000, duration, 0x10000, 0x1000000, 0, 0, matrix, new byte[24], 2),
                    box("trak", tkhd, mdia));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp);
        out.writeBytes(moov);
        out.writeBytes(box("mdat", new byte[frames * size]));
        return out.toByteArray();
    }

    /** An MP4 box: Integer = 4 bytes, Short = 2 bytes, String = ASCII, byte[] as is. */
    private static byte[] box(String type, Object... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof Integer) body.writeBytes(ints((Integer) p));
            else if (p instanceof Short) body.writeBytes(new byte[]{(byte) ((Short) p >> 8), (byte) (short) (Short) p});
            else if (p instanceof String) body.writeBytes(((String) p).getBytes(StandardCharsets.US_ASCII));
            else body.writeBytes((byte[]) p);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ints(body.size() + 8));
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) b[i * 4 + k] = (byte) (values[i] >> (24 - 8 * k));
        }
        return b;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
