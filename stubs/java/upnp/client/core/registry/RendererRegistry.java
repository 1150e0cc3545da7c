// Stand-in for the SSDP discovery of the UPnP control-point library (upnp.client.core): renderers
// announce their description URL here instead of multicasting on the LAN.
package upnp.client.core.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Description URLs of the renderers that are up. A renderer in this JVM calls {@link #announce};
 * one in another process is listed in the system property {@code upnp.renderers} (comma-separated).
 */
public final class RendererRegistry {

    private static final Set<String> LOCATIONS = new CopyOnWriteArraySet<>();

    static {
        for (String location : System.getProperty("upnp.renderers", "").split(",")) {
            if (!location.trim().isEmpty()) {
                LOCATIONS.add(location.trim());
            }
        }
    }

    private RendererRegistry() {
    }

    /** ssdp:alive. */
    public static void announce(String location) {
        LOCATIONS.add(location);
    }

    /** ssdp:byebye. */
    public static void byebye(String location) {
        LOCATIONS.remove(location);
    }

    /** M-SEARCH: the description URLs of the renderers that answered. */
    public static List<String> search() {
        // Returns the current set at once, unlike an SSDP M-SEARCH, which waits up to the MX delay
        // for multicast replies.
        return new ArrayList<>(LOCATIONS);
    }
}
