/*
 * Shared helpers for the SSP ad tests. serve starts one SspServer lazily and publishes its URL in
 * the nmssp.server_url property that SspExampleActivity reads. example launches that host with
 * slot extras, pings filters the requests the server received, await spins the Robolectric main
 * looper, and withText searches a view tree. serve must run before pings, because pings reads the
 * static server.
 */
package com.seldenix.ssp.ad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.example.SspExampleActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.SspServer;

/** One stand-in SSP server per JVM, and the example host started against it. */
public final class SspStandIn {
    /**
     * Null until serve is first called, then kept for the rest of the JVM.
     */
    private static SspServer server;

    private SspStandIn() {
    }

    public static synchronized SspServer serve() {
        if (server == null) {
            // Port 0 lets the server take any free port, so callers use url() rather than a fixed
            // address.
            server = SspServer.start(0);
        }
        // Set on every call, not only the first, so each caller leaves the property pointing at
        // this server.
        System.setProperty("nmssp.server_url", server.url());
        return server;
    }

    /** The tracking pings of one event ("pa", "ca", "levideoend", ...) of one served ad. */
    public static List<String> pings(String event, SAAllianceAdData ad) {
        // The trailing & bounds the tag value, so in a textual match tag=12& cannot be taken for
        // tag=123&.
        return server.received("track/" + event + "?tag=" + ad.gettagCode() + "&");
    }

    /** The example with the given slots ("banner", id, "interstitial", id, ...), shown on screen. */
    public static SspExampleActivity example(String... slots) {
        // FileProvider keeps the roots of the first test's files for good; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Intent intent = new Intent();
        // Reads key then value pairs, and a trailing key with no value is dropped because i + 1
        // must stay in range. For example, ("banner", "b1", "feed") sets only banner=b1.
        for (int i = 0; i + 1 < slots.length; i += 2) {
            intent.putExtra(slots[i], slots[i + 1]);
        }
        return Robolectric.buildActivity(SspExampleActivity.class, intent).setup().get();
    }

    /** Runs the main looper, moving the clock on, until the condition holds or about 10 s pass. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Returns quietly at the deadline, so callers that need the condition to hold assert it
        // afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moving the looper clock by 20 ms fires delayed messages, and the short real sleep
            // gives background threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** The view under root showing the text, or null. */
    public static View withText(View root, String text) {
        // contentEquals compares against any CharSequence, including spanned text, without
        // converting it first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first, so the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
