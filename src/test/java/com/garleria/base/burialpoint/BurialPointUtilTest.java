/*
 * Checks that MainActivity's launch interstitial shows on the first start and is not counted again
 * when a second MainActivity starts right after. It also checks that the ad's cp_ad events reach a
 * local CountlyServer. serve resets the ad SDK and Countly so the app's own start re-initialises
 * both with the local servers. The test then reads the cp_ad_type of every cp_ad event the server
 * received.
 */
package com.garleria.base.burialpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garleria.base.ADManagerTest;
import com.garleria.base.StandIn;
import com.garleria.base.ui.activity.MainActivity;
import com.garleria.base.utils.SystemConfigUtils;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.AdServerClient;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import ly.count.android.sdk.Countly;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.CountlyServer;
import standin.HdlAdServer;

/** Analytics: the app's start points Countly at the setting countly.server_url, here the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BurialPointUtilTest {
    /**
     * Kept static so the test can read the events it received after the app sends them.
     */
    private static CountlyServer countly;

    @BeforeClass
    public static void serve() {
        StandIn.serve();
        AdServerClient.host = HdlAdServer.start(0).url();
        HdlConfig.config = null; // fresh processes for the ad SDK and Countly: the app's start inits them
        HdlConfig.initializeSkd = false;
        countly = CountlyServer.start(0);
        System.setProperty("countly.server_url", countly.url());
        // halt clears the shared Countly instance, so the app's next init uses the new server url
        // rather than one set up earlier in the same JVM.
        Countly.sharedInstance().halt();
    }

    @Test
    public void theLaunchInterstitialShowsOnceIn15sAndItsEventsReachTheStandIn() throws Exception {
        // The system config's switch entity must be loaded before MainActivity is built.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> ADManagerTest.ad("插屏广告 gdt-cp-1") != null);
        assertNotNull(ADManagerTest.ad("插屏广告 gdt-cp-1"));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        second.pause().stop().destroy();
        first.pause().stop().destroy();
        // Collects cp_ad_type from cp_ad events only, in the order the server received them.
        Supplier<List<String>> types = () -> countly.events().stream().filter(e -> e.get("key").getAsString().equals("cp_ad"))
                .map(e -> e.getAsJsonObject("segmentation").get("cp_ad_type").getAsString()).collect(Collectors.toList());
        StandIn.await(() -> types.get().size() >= 2);
        // Exactly load then show: one interstitial was loaded and shown across both starts.
        assertEquals(List.of("load", "show"), types.get());
    }
}
