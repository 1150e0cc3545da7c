/*
 * Exercises SspExampleActivity's banner against the server held by SspStandIn. shown loads the
 * host with one banner slot and waits for its show event. The tests cover the rendered image and
 * impression pings, a GIF creative, the click path into SAAllianceWebViewActivity with its landing
 * URL and click pings, and the error codes for an empty slot and an unknown slot.
 */
package com.seldenix.ssp.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.SspStandIn;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.example.SspExampleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SspServer;

/** The example's banner against the stand-in SSP server. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * Shared by all tests, and the same instance SspStandIn keeps for the JVM. The stat-request
     * lookups need it.
     */
    private static SspServer server;

    @BeforeClass
    public static void serve() {
        server = SspStandIn.serve();
    }

    private static SspExampleActivity shown(String posId) throws InterruptedException {
        SspExampleActivity a = SspStandIn.example("banner", posId);
        // The show event comes from the listener the host attaches, so it also proves the listener
        // was set.
        SspStandIn.await(() -> a.events.contains("banner show"));
        return a;
    }

    @Test
    public void bannerShownInItsContainerWithImpressionPingAndStat() throws Exception {
        SspExampleActivity a = shown("banner");
        View banner = a.bannerBox.getChildAt(0);
        assertNotNull(((ImageView) banner.findViewById(R.id.iv_nm_banner_content)).getDrawable());
        // The view given to onBannerAdLoad must be the one placed in the container.
        assertEquals(banner, a.bannerView);
        SAAllianceAdData ad = a.banner.currentAd.mAdData;
        // The stat request is matched by the current ad's request id, so a banner from another
        // test cannot satisfy it.
        String show = "ssp/stat/show?type=1&sub=0&crequestid=" + a.banner.currentAd.mCrequestId;
        SspStandIn.await(() -> !SspStandIn.pings("pa", ad).isEmpty() && !server.received(show).isEmpty());
        String ping = SspStandIn.pings("pa", ad).get(0);
        // The __LEMON__ marker must be gone from the sent ping. The regex then requires a 13-digit
        // ts, the length of a millisecond epoch time, and a price of at least 100 characters
        // ending the URL.
        assertFalse(ping, ping.contains("__LEMON__"));
        assertTrue(ping, ping.matches(".*ts=\\d{13}&price=[^&]{100,}"));
    }

    @Test
    public void gifPlaysInTheShownBanner() throws Exception {
        ImageView image = shown("banner-gif").bannerBox.getChildAt(0).findViewById(R.id.iv_nm_banner_content);
        // The drawable type is polled because the GIF may be set only after the show event.
        SspStandIn.await(() -> image.getDrawable() instanceof GifDrawable);
        assertTrue(image.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void bannerClickOpensLandingPage() throws Exception {
        SspExampleActivity a = shown("banner");
        a.bannerBox.getChildAt(0).performClick();
        // The click records an intent for SAAllianceWebViewActivity. That intent is then built
        // into a real activity so the URL its web view loads can be read.
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(SAAllianceWebViewActivity.class.getName(), page.getComponent().getClassName());
        SAAllianceWebViewActivity web = Robolectric.buildActivity(SAAllianceWebViewActivity.class, page).setup().get();
        assertEquals(server.url() + "page/landing.html", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(a.events.contains("banner click"));
        SAAllianceAdData ad = a.banner.currentAd.mAdData;
        // Both the ldpca and the ca pings must arrive after the click.
        SspStandIn.await(() -> !SspStandIn.pings("ldpca", ad).isEmpty() && !SspStandIn.pings("ca", ad).isEmpty());
    }

    @Test
    public void noFillAndServerErrorReachTheListener() throws Exception {
        SspExampleActivity none = SspStandIn.example("banner", "nofill");
        SspExampleActivity bad = SspStandIn.example("banner", "gone");
        // Both hosts load side by side. Waiting until each has some banner event keeps the
        // assertions off a half-finished load.
        SspStandIn.await(() -> none.events.toString().contains("banner") && bad.events.toString().contains("banner"));
        // The codes are checked together with their messages: 100005 with 无填充, and 100013 with the
        // unknown slot id echoed back.
        assertTrue(none.events.toString(), none.events.contains("banner error 100005 无填充"));
        assertTrue(bad.events.toString(), bad.events.contains("banner error 100013 广告位不存在: gone"));
    }
}
