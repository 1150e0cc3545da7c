// Stand-in for a DLNA media renderer (a TV on the LAN): a loopback UPnP device whose AVTransport
// service takes SOAP SetAVTransportURI/Play/Pause/Seek/Stop/GetTransportInfo/GetPositionInfo and keeps its state in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import upnp.client.core.registry.RendererRegistry;

/**
 * {@code Renderer.start("客厅电视")} serves it on 127.0.0.1 and announces it, so the app's
 * DLNAManager finds it. From a shell: {@code java standin.Renderer 8091 TV}, then give the app
 * {@code -Dupnp.renderers=http://127.0.0.1:8091/description.xml}.
 */
public class Renderer {
    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";

    private final HttpServer server;
    private final String name;
    private final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    private volatile String uri, metadata, state = "NO_MEDIA_PRESENT", position = "00:00:00";

    private Renderer(String name, int port) throws IOException {
        this.name = name;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The description gives only the device type, the friendly name and one service with its
        // control URL, whereas a UPnP device description also requires specVersion, a UDN and, for
        // each service, its serviceId, SCPDURL and eventSubURL.
        server.createContext("/description.xml", ex -> reply(ex, 200, "<?xml version=\"1.0\"?>"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + name + "</friendlyName><serviceList><service>"
                + "<serviceType>" + AVT + "</serviceType><controlURL>/upnp/control/AVTransport</controlURL>"
                + "</service></serviceList></device></root>"));
        server.createContext("/upnp/control/AVTransport", this::control);
        server.start();
    }

    /** Starts on a free port and announces itself. */
    public static Renderer start(String name) throws IOException {
        Renderer renderer = new Renderer(name, 0);
        RendererRegistry.announce(renderer.location());
        return renderer;
    }

    public static void main(String[] args) throws IOException {
        Renderer renderer = new Renderer(args.length > 1 ? args[1] : "Stand-in TV", args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println(renderer.location());
    }

    public String location() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/description.xml";
    }

    public String getName() {
        return name;
    }

    /** NO_MEDIA_PRESENT, STOPPED, PLAYING or PAUSED_PLAYBACK. */
    public String getState() {
        return state;
    }

    public String getUri() {
        return uri;
    }

    /** The title (dc:title) of the media set last. */
    public String getTitle() {
        return arg(metadata == null ? "" : metadata, "dc:title");
    }

    /** "HH:mm:ss" as set by the last Seek. */
    public String getPosition() {
        return position;
    }

    /** Actions received, in order. */
    public List<String> getActions() {
        return new ArrayList<>(actions);
    }

    /** Says byebye and stops answering. */
    public void stop() {
        RendererRegistry.byebye(location());
        server.stop(0);
    }

    private synchronized void control(HttpExchange ex) throws IOException {
        String soapAction = String.valueOf(ex.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "");
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        actions.add(action);
        String out = "";
        boolean ok = uri != null;
        switch (action) {
            case "SetAVTransportURI":
                uri = arg(body, "CurrentURI");
                metadata = arg(body, "CurrentURIMetaData");
                state = "STOPPED";
                position = "00:00:00";
                ok = true;
                break;
            case "Play":
                state = ok ? "PLAYING" : state;
                break;
            case "Pause":
                ok = "PLAYING".equals(state);
                state = ok ? "PAUSED_PLAYBACK" : state;
                break;
            case "Stop":
                state = ok ? "STOPPED" : state;
                position = ok ? "00:00:00" : position;
                break;
            case "Seek":
                // Target is stored exactly as sent, whatever its Unit, whereas a UPnP renderer
                // reads the Unit argument (REL_TIME, TRACK_NR and so on) to interpret Target; the
                // InstanceID argument is ignored here and in every other action.
                position = ok ? arg(body, "Target") : position;
                break;
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + state + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                ok = true;
                break;
            case "GetPositionInfo":
                // The reply holds only Track, TrackURI and RelTime, and RelTime stays where Seek
                // or Stop left it even while PLAYING, whereas a UPnP renderer also returns the
                // track duration, metadata and absolute counters and advances RelTime during
                // playback.
                out = "<Track>1</Track><TrackURI>" + escape(uri) + "</TrackURI><RelTime>" + position + "</RelTime>";
                ok = true;
                break;
            default:
                fault(ex, 401, "Invalid Action");
                return;
        }
        if (!ok) {
            fault(ex, 701, "Transition not available");
            return;
        }
        reply(ex, 200, envelope("<u:" + action + "Response xmlns:u=\"" + AVT + "\">" + out + "</u:" + action + "Response>"));
    }

    private static void fault(HttpExchange ex, int code, String description) throws IOException {
        reply(ex, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode>"
                + "<errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault>"));
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + inner + "</s:Body></s:Envelope>";
    }

    /** The unescaped text of an argument element. */
    private static String arg(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&") : null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange ex, int code, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
