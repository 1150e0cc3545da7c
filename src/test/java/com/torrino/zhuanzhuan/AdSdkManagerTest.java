/*
 * Drives each ad format through ADManager after AdSdkManager has initialised the SDK and
 * registered its proxy. Ad positions come from an ADConfigEntity, and AdServerClient points at a
 * local HdlAdServer. Each test waits with StandIn.await for the ad to appear in the container or
 * in a Dialog, finds it by its text, closes it through its "关闭" view and checks the recorded
 * ADCallBack events in order. Two tests cover failure: an unknown reward position ends in onError,
 * and an empty app id logs code 103 and fails a later load with that code.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.garleria.base.ADManager;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.entity.ADConfigEntity;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.utils.ADUtils;
import com.vallavel.sdk.HdlAdSDK;
import com.vallavel.sdk.api.reward.HdlRewardAd;
import com.vallavel.sdk.api.reward.HdlRewardAdListener;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.AdServerClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.HdlAdServer;

/** Each ad format through the app's glue, against the Hdl ad server and GDT stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {
    /**
     * Callback names in arrival order. JUnit 4 builds a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final ADCallBack callBack = new ADCallBack() {
        @Override
        public void onAdDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    };
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void serve() {
        StandIn.serve();
        // Set once for the whole class, before any setUp initialises the SDK, so every load below
        // goes to this server's url.
        AdServerClient.host = HdlAdServer.start(0).url();
    }

    @Before
    public void setUp() {
        // One position id per format; later code reaches this object again through
        // ADUtils.getCacheADConfig(), which the unknown-id test edits.
        ADConfigEntity config = new ADConfigEntity();
        config.setAppid("hdl-demo");
        config.setFlow_pos_id("hdl-flow");
        config.setInsert_pos_id("hdl-interstitial");
        config.setExc_pos_id("hdl-reward");
        config.setFull_pos_id("hdl-fullscreen");
        config.setOpen_pos_id("hdl-splash");
        ADUtils.setADConfig(config);
        HdlConfig.config = null; // a fresh process for the SDK
        HdlConfig.initializeSkd = false;
        AdSdkManager.init(RuntimeEnvironment.getApplication());
        AdSdkManager.registerAdProxy();
        // A set-up activity whose whole content is one FrameLayout; feed and splash ads are placed
        // in this container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Clicks the first view whose text contains "关闭" (findViewsWithText matches substrings,
     * ignoring case). It then idles the main looper so the close callbacks and view removal have
     * run before the caller asserts. Throws IndexOutOfBoundsException when no such view exists.
     */
    private static void close(View root) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Interstitial, reward and full-screen ads show in a dialog after loading, so this waits
        // until the latest dialog exists and is showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedAdIsAddedToTheContainerAndClosed() throws Exception {
        ADManager.getInstance().showFeedAd(activity, container, null);
        StandIn.await(() -> container.getChildCount() > 0);
        ArrayList<View> found = new ArrayList<>();
        // Exactly one match for the feed ad's text means one ad item was added for this position.
        container.findViewsWithText(found, "信息流广告 gdt-flow-1 #1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        close(container);
        // Closing must remove the ad view from the container entirely, not just hide it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialIsShownOverTheActivity() throws Exception {
        ADManager.getInstance().showInteractionAd(activity);
        Dialog dialog = awaitDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "插屏广告 gdt-cp-1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        close(dialog.getWindow().getDecorView());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardVideoRewardsThenDismisses() throws Exception {
        ADManager.getInstance().showRewardAd(activity, callBack);
        Dialog dialog = awaitDialog();
        StandIn.await(() -> events.contains("reward"));
        close(dialog.getWindow().getDecorView());
        // Reward must come before dismiss, and each exactly once.
        assertEquals(List.of("reward", "dismiss"), events);
        // Showing a reward ad also stores a positive value under "cp_ad_time_key" in SPUtils.
        assertTrue(SPUtils.getInstance().getLong("cp_ad_time_key", 0L) > 0);
    }

    @Test
    public void fullScreenVideoPlayedToItsEndRewards() throws Exception {
        ADManager.getInstance().showFullScreenVideoAd(activity, callBack);
        Dialog dialog = awaitDialog();
        StandIn.await(() -> events.contains("reward"));
        close(dialog.getWindow().getDecorView());
        assertEquals(List.of("reward", "dismiss"), events);
    }

    @Test
    public void splashIsExposedInTheContainerThenClosed() throws Exception {
        ADManager.getInstance().showSplashAD(activity, container, callBack);
        // Runs a second of delayed main-looper work before waiting for the splash to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The splash reports its exposure through onReward, and at that point the container holds
        // exactly one child.
        StandIn.await(() -> events.contains("reward"));
        assertEquals(1, container.getChildCount());
        close(container);
        assertEquals(List.of("reward", "dismiss"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unknownAdIdReachesOnError() throws Exception {
        // Swapping the reward position to "hdl-none" after setUp makes the load fail, and only
        // onError must follow.
        ADUtils.getCacheADConfig().setExc_pos_id("hdl-none");
        ADManager.getInstance().showRewardAd(activity, callBack);
        // Waits for the first event of any kind, then requires it to be the only one and an error.
        StandIn.await(() -> !events.isEmpty());
        assertEquals(List.of("error"), events);
    }

    @Test
    public void emptyAppIdIsRefusedWithCode103() throws Exception {
        // Cleared again because setUp already initialised the SDK with "hdl-demo".
        HdlConfig.config = null;
        HdlAdSDK.initSDK(activity, new HdlConfig.Builder().appId("").build());
        // The refusal surfaces only in the log, under tag "com.vallavel.sdk", as a message
        // containing "(103)".
        assertTrue(ShadowLog.getLogsForTag("com.vallavel.sdk").stream().anyMatch(l -> l.msg.contains("(103)")));
        // There is no await here: after the refused init, the load must report error 103 before
        // loadAd returns.
        new HdlRewardAd().loadAd(activity, "hdl-reward", new HdlRewardAdListener() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onCached() { }
            @Override public void onShow() { }
            @Override public void onExpose() { }
            @Override public void onReward(String transId) { }
            @Override public void onComplete() { }
            @Override public void onClick() { }
            @Override public void onClose() { }
            @Override public void onError(int code, String msg, String adsId) { events.add("error " + code); }
        });
        assertEquals(List.of("error 103"), events);
    }
}
