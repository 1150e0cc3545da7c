/*
 * Every listener is built by printer as a java.lang.reflect.Proxy over the listener interface.
 * Each callback is printed and its arguments are stored in calls under the method name, so tests
 * never implement the callback methods. Each test starts a load, uses await to block until a named
 * callback is in calls, closes the ad through its "关闭" view and waits for onClose. Shared state is
 * the calls map and the activity with its container, both rebuilt per test instance.
 */
package com.vallavel.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.garleria.base.StandIn;
import com.vallavel.sdk.api.flow.HdlFLowAd;
import com.vallavel.sdk.api.flow.HdlFlowAdListener;
import com.vallavel.sdk.api.flow.model.HdlFlowData;
import com.vallavel.sdk.api.fullScreenVideo.HdlFullScreenAdListener;
import com.vallavel.sdk.api.fullScreenVideo.HdlFullScreenVideoAd;
import com.vallavel.sdk.api.interstitial.HdlInterstitialAd;
import com.vallavel.sdk.api.interstitial.HdlInterstitialAdListener;
import com.vallavel.sdk.api.reward.HdlRewardAd;
import com.vallavel.sdk.api.reward.HdlRewardAdListener;
import com.vallavel.sdk.api.splash.HdlSplashAd;
import com.vallavel.sdk.api.splash.HdlSplashAdListener;
import com.vallavel.sdk.common.helper.location.FnLocationListener;
import com.vallavel.sdk.common.helper.location.LocationHelper;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.AdServerClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's Hdl ad SDK example (not part of the test suite): against the stand-in ad server and
 * the GDT stand-in, initialises the SDK, loads each format once, prints its events and closes it;
 * then reads the location once and continuously.
 */
@RunWith(RobolectricTestRunner.class)
public class HdlAdSdkExample {
    /**
     * Arguments of each listener method by name. A repeated callback overwrites the earlier entry,
     * and a callback without arguments stores null, so await checks the key and not the value.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void serve() {
        AdServerClient.host = standin.HdlAdServer.start(0).url();
    }

    @Before
    public void setUp() {
        // Both are cleared so each test's initSDK starts from no earlier config.
        HdlConfig.config = null;
        HdlConfig.initializeSkd = false;
        HdlAdSDK.initSDK(RuntimeEnvironment.getApplication(), new HdlConfig.Builder().appId("hdl-demo").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A listener that prints and records every event. */
    @SuppressWarnings("unchecked")
    private <T> T printer(Class<T> type) {
        // The handler returns null for every call, which suits void callbacks. A method with a
        // primitive return type would throw NullPointerException when the proxy unboxes that null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println(type.getSimpleName() + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            calls.put(method.getName(), args);
            return null;
        });
    }

    private void await(String event) throws InterruptedException {
        // The assert repeats the check with the event name as its message, so a wait that ends
        // without the event fails naming it.
        StandIn.await(() -> calls.containsKey(event));
        assertTrue(event, calls.containsKey(event));
    }

    private void close(View ad) {
        ArrayList<View> found = new ArrayList<>();
        ad.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        // Idling the main looper after the click lets onClose be delivered before the caller
        // awaits it.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialog() {
        // Valid only after the ad's dialog is up; each caller first awaits onExposure, onComplete
        // or onPlayEnd.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void flow() throws Exception {
        HdlFLowAd ad = new HdlFLowAd();
        // Two ads are requested, but only the first of the loaded list is attached.
        ad.setAdCount(2);
        ad.loadAd(activity, "hdl-flow", printer(HdlFlowAdListener.class));
        await("onLoaded");
        // onLoaded's first argument is the loaded list. Exposure is awaited only after the first
        // ad's views are attached, since until then nothing is on screen.
        List<HdlFlowData> list = (List<HdlFlowData>) calls.get("onLoaded")[0];
        container.addView(list.get(0).getViews());
        await("onExposure");
        close(container);
        await("onClose");
    }

    @Test
    public void interstitial() throws Exception {
        new HdlInterstitialAd().loadAd(activity, "hdl-interstitial", printer(HdlInterstitialAdListener.class));
        await("onExposure");
        close(dialog());
        await("onClose");
    }

    @Test
    public void reward() throws Exception {
        HdlRewardAd ad = new HdlRewardAd();
        ad.setUserId("42");
        ad.loadAd(activity, "hdl-reward", printer(HdlRewardAdListener.class));
        // onComplete marks the end of the reward video; closing before it would skip the
        // completed-play path.
        await("onComplete");
        close(dialog());
        await("onClose");
    }

    @Test
    public void fullScreen() throws Exception {
        HdlFullScreenVideoAd ad = new HdlFullScreenVideoAd();
        ad.setAdDirection(1);
        ad.loadFullAd(activity, "hdl-fullscreen", printer(HdlFullScreenAdListener.class));
        // onPlayEnd is the full-screen counterpart of onComplete, awaited before closing.
        await("onPlayEnd");
        close(dialog());
        await("onClose");
    }

    @Test
    public void splash() throws Exception {
        new HdlSplashAd().loadAd(activity, container, "hdl-splash", printer(HdlSplashAdListener.class));
        await("onExposure");
        close(container);
        await("onClose");
    }

    @Test
    public void location() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marking fine location as requested and granted in the app's package info lets
        // LocationHelper use the location manager.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // Once mode below reads this last known GPS fix, so 31.23,121.47 is what gets printed.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Clearing the singleton makes getInstance build a new helper instead of one from an
        // earlier test.
        LocationHelper.instance = null;
        LocationHelper once = LocationHelper.getInstance().init(app).setLocationOnce(true);
        once.start();
        System.out.println("once: " + once.getOneLocationData().latitude + "," + once.getOneLocationData().longitude);
        // The same singleton is switched to continuous mode and given the printing listener before
        // it starts again.
        LocationHelper.getInstance().setLocationOnce(false).setLocationListener(printer(FnLocationListener.class)).start();
        // The simulated fix differs from the seeded one by latitude, 31.24 against 31.23.
        fix.setLatitude(31.24);
        shadowOf(manager).simulateLocation(fix);
        await("onLocation");
    }
}
