/*
 * Runs one splash ad end to end under Robolectric: a DormelorServer receives the SDK's calls, and
 * the listener records exposure, close and error events as text. After waiting for an event and a
 * report, it prints the requests the server received, clicks the skip button and checks that the
 * ad closed.
 */
package com.dormelor.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.library.ApiUrls;
import com.garleria.base.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DormelorServer;

/**
 * The README's Dormelor SDK example (not part of the test suite): against the stand-in server,
 * initialises the SDK, shows a splash ad, prints what the server received and skips the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class DormeLorSdkExample {
    @Test
    public void splash() throws Exception {
        DormelorServer server = DormelorServer.start(0);
        // The server's own url is used, so whatever port it bound is picked up.
        ApiUrls.host = server.url();
        DormeLorSdk.initSDK(RuntimeEnvironment.getApplication(), new DormeLorConf.Builder().appId("fn-demo").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        DormeLorSdk.splash(activity, "fn-splash", new FnBaseListener() {
            @Override
            public void onExposure() {
                events.add("onExposure");
            }

            @Override
            public void onClose() {
                events.add("onClose");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("onError " + code + " " + msg);
            }
        });
        // Waits for an event and at least one report_jc request, so the printouts below are not
        // empty.
        StandIn.await(() -> !events.isEmpty() && !server.received("/check/report_jc").isEmpty());
        System.out.println("init_jc: " + server.received("/check/init_jc"));
        System.out.println("report_jc: " + server.received("/check/report_jc"));
        // The click acts at once, so onClose is already recorded when the assertion follows.
        activity.findViewById(R$id.btn_remain).performClick();
        System.out.println("splash: " + events);
        assertTrue(events.contains("onClose"));
    }
}
