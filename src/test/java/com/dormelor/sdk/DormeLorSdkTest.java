/*
 * Tests the Dormelor SDK under Robolectric against one DormelorServer shared by all tests: init
 * sends device and location data and reports apps, the splash ad shows an image, reports exposure
 * and closes on skip or when its countdown ends, and a null config or empty app id gets an error.
 * setUp clears the SDK's static state before each test, and because the server keeps every request
 * across tests, tests compare counts taken beforehand or read the latest request.
 */
package com.dormelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormelor.sdk.api.FnBaseListener;
import com.dormelor.sdk.library.ApiUrls;
import com.dormelor.sdk.library.SdkState;
import com.garleria.base.StandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DormelorServer;

@RunWith(RobolectricTestRunner.class)
public class DormeLorSdkTest {
    /**
     * Started once for the class; its record of received requests grows across all tests.
     */
    private static DormelorServer server;
    private final List<String> events = new ArrayList<>();
    private final FnBaseListener listener = new FnBaseListener() {
        @Override
        public void onExposure() {
            events.add("exposure");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    };
    private Application app;

    @BeforeClass
    public static void serve() {
        server = DormelorServer.start(0);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiUrls.host = server.url();
        // Reset so each test's init starts as if the SDK had never run; SdkState.instance is
        // cleared for the same reason.
        DormeLorConf.config = null;
        DormeLorConf.deviceInfo = null;
        DormeLorConf.initializeSkd = false;
        DormeLorSdk.fnConfig = null;
        DormeLorSdk.proxy = null;
        SdkState.instance = null;
    }

    private void init(String appId) {
        DormeLorSdk.initSDK(app, new DormeLorConf.Builder().appId(appId).build());
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> all = server.received(path);
        // Throws if no request to path has arrived yet.
        return all.get(all.size() - 1);
    }

    private Activity splash() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DormeLorSdk.splash(activity, "fn-splash", listener);
        StandIn.await(() -> !events.isEmpty());
        return activity;
    }

    @Test
    public void initSendsDeviceInfoAndReportsInstalledApps() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Grants fine location in the shadow package info and gives GPS a last known fix at
        // latitude 31.23, so init can read a location.
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Clears the location helper singleton so it picks up the permission and fix set above.
        com.vallavel.sdk.common.helper.location.LocationHelper.instance = null;
        // Counts taken before init, because the shared server already holds requests from earlier
        // tests.
        int inits = server.received("/sdk/init").size();
        int reports = server.received("/check/report_jc").size();

        init("fn-demo");
        StandIn.await(() -> server.received("/check/report_jc").size() > reports && server.received("/sdk/init").size() > inits);

        Map<String, String> check = last("/check/init_jc");
        assertEquals("fn-demo", check.get("app_id"));
        assertEquals(Build.MODEL, check.get("B"));
        assertEquals(app.getPackageName(), check.get("y"));
        assertEquals("31.23", check.get("n"));
        assertEquals(64, check.get("j").length());
        // The init request reports located as 1, given the granted permission and fix.
        assertEquals("1", last("/sdk/init").get("located"));
        String list = last("/check/report_jc").get("list");
        // The report's list is JSON text naming checked packages with a status each; one expected
        // package has 1 and the other 0.
        assertTrue(list, list.contains("\"packageName\":\"com.garleria.base\",\"status\":1"));
        assertTrue(list, list.contains("\"packageName\":\"com.huawei.appmarket\",\"status\":0"));
    }

    @Test
    public void splashShowsImageReportsExposureAndClosesOnSkip() throws Exception {
        init("fn-demo");
        int shows = server.received("/report/show").size();
        Activity activity = splash();
        // Exposure is reported to /report/show separately, so the test waits for that request too.
        StandIn.await(() -> server.received("/report/show").size() > shows);

        ImageView image = activity.findViewById(R$id.splash_image);
        assertEquals(720, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals("9001", last("/report/show").get("ad_id"));
        TextView skip = activity.findViewById(R$id.btn_remain);
        // The skip button starts at the 5-second countdown.
        assertEquals("跳过 5", skip.getText().toString());
        skip.performClick();
        assertEquals(Arrays.asList("exposure", "close"), events);
        assertNull(activity.findViewById(R$id.splashParent));
    }

    @Test
    public void splashClosesWhenCountdownEnds() throws Exception {
        init("fn-demo");
        Activity activity = splash();
        // After four seconds of main-looper time the countdown of five has not ended, so there is
        // no close yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("exposure"), events);
        // Six seconds in all pass the countdown's end, which closes the splash as a skip would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("exposure", "close"), events);
        assertNull(activity.findViewById(R$id.splashParent));
    }

    @Test
    public void nullConfigIsRefused() throws Exception {
        DormeLorSdk.initSDK(app, null);
        // A null config leaves no proxy, so the later splash fails with error 50102 instead of
        // showing.
        assertNull(DormeLorSdk.proxy);
        splash();
        assertEquals(Arrays.asList("error 50102"), events);
    }

    @Test
    public void emptyAppIdStopsInit() throws Exception {
        int checks = server.received("/check/init_jc").size();
        init("");
        splash();
        assertEquals(Arrays.asList("error 50103"), events);
        // An empty app id stops init before any init_jc request is sent, and splash then fails
        // with 50103.
        assertEquals(checks, server.received("/check/init_jc").size());
    }
}
