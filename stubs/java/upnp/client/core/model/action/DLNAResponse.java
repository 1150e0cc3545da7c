// Stand-in for the UPnP control-point library (upnp.client.core, Cling-style) the casting code was built on, written from this project's callers.
package upnp.client.core.model.action;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The outcome of one UPnP action sent to a device: action name, HTTP status and SOAP reply. */
public class DLNAResponse {

    private final String action;
    private final int statusCode;
    private final String body;

    public DLNAResponse(String action, int statusCode, String body) {
        this.action = action;
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getAction() {
        return action;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    /** The text of a reply element such as "CurrentTransportState" or "errorDescription"; null if absent. */
    public String getOutput(String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&") : null;
    }

    @Override
    public String toString() {
        return action + " " + statusCode;
    }
}
