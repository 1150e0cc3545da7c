/*
 * Runs the app's ad placements under Robolectric and checks that each ad shows and that the app
 * acts on its result. The ad content comes from the ApiServer that StandIn starts and from a local
 * HdlAdServer. serve points the app's HTTP client and AdServerClient at those servers once per
 * class. It also resets HdlConfig so the app's own start-up initialises the ad SDK. Each test
 * drives a screen through PlayScreen or MineTab, polls with await, then finds the ad dialog by its
 * text through ad. tearDown stops the play screen and empties the shared download queue so nothing
 * carries into the next test.
 */
package com.garleria.base;

import static com.garleria.base.widget.PlayScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.ui.fragmet.CacheEpisodeFragment;
import com.garleria.base.ui.fragmet.PlayDetailFragment;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.HDPlayer;
import com.garleria.base.widget.PlayPermissionView;
import com.garleria.base.widget.PlayScreen;
import com.google.gson.JsonObject;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.AdServerClient;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.HdlAdServer;

/** The app's ad places with the ad config the stand-in API server sends and the Hdl ad server. */
@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    /**
     * DownloadManager.getInstance() gives the same object every time, so this field, the tests and
     * tearDown all read and change one queue.
     */
    private final DownloadManager downloads = DownloadManager.getInstance();

    @BeforeClass
    public static void serve() {
        StandIn.serve();
        // AdServerClient.host is set once for the class, before any screen asks for an ad.
        AdServerClient.host = HdlAdServer.start(0).url();
        HdlConfig.config = null; // a fresh process for the ad SDK: the app's start inits it with this server
        HdlConfig.initializeSkd = false;
    }

    @After
    public void tearDown() throws Exception {
        PlayScreen.stop();
        // Copying the list first means remove never runs while mDownloadTasks itself is being
        // iterated.
        new ArrayList<>(downloads.mDownloadTasks).forEach(downloads::remove);
    }

    /** A showing dialog with this text, or null. */
    public static Dialog ad(String text) {
        // getShownDialogs also lists dialogs that were dismissed, so isShowing keeps only those
        // still on screen. findViewsWithText matches any view whose text contains the given
        // string, ignoring case. The first matching dialog in the list is returned, and null is
        // returned when none match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            if (dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return dialog;
        }
        return null;
    }

    private static boolean vip() {
        // Reads the user cached in UserManager, so it reflects the server only after the app has
        // stored refreshed user info.
        return ((UserInfoEntity) UserManager.get().getUserInfo()).isVip();
    }

    @Test
    public void pausingShowsTheInterstitial() throws Exception {
        MineTab.login("13913000001");
        // resetVip clears the account on the server, and the fresh getUserInfo is stored so the
        // app holds that state rather than a VIP flag left by an earlier test.
        MineTab.ok(MineTab.api().resetVip());
        UserManager.get().setUserInfo(MineTab.ok(MineTab.api().getUserInfo()));
        HDPlayer player = PlayScreen.start(5).hdPlayer;
        // Idling 1000 ms lets playback begin before the tap, so tapping start pauses the player.
        PlayScreen.idle(1000);
        tap(player.start);
        PlayScreen.await(() -> ad("插屏广告 gdt-cp-1") != null);
        assertNotNull(ad("插屏广告 gdt-cp-1"));
        // The cp_ad counter in SPUtils must be exactly 1, so a single pause showed the
        // interstitial once.
        assertEquals(1, SPUtils.getInstance().getInt("cp_ad", 0));
    }

    @Test
    public void theDetailsPanelShowsAFeedAd() throws Exception {
        PlayDetailFragment details = PlayScreen.open(5, true).playFragment;
        ArrayList<View> found = new ArrayList<>();
        PlayScreen.await(() -> {
            // found is reused across polls and only grows; the wait needs just one match.
            details.flContainer.findViewsWithText(found, "信息流广告 gdt-flow-1", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        assertEquals(View.VISIBLE, details.flContainer.getVisibility());
        // The container must hold exactly one child, the feed ad's view.
        assertEquals(1, details.flContainer.getChildCount());
    }

    @Test
    public void aRewardAdGrantsVipTime() throws Exception {
        MineTab.login("13913000002");
        PlayDetailFragment details = PlayScreen.open(5, true).playFragment;
        PlayScreen.await(() -> details.ivVip.getVisibility() == View.VISIBLE);
        tap(details.ivVip);
        // Waits for both the VIP flag and the icon swap, because they can change at different
        // times; asserting after only one of them would race. getCreatedFromResId tells which
        // drawable resource the ImageView was given.
        PlayScreen.await(() -> vip() && details.ivVip.getDrawable() != null
                && shadowOf(details.ivVip.getDrawable()).getCreatedFromResId() == R.drawable.icon_play_detail_vip);
        assertNotNull(ad("激励视频"));
        assertTrue(vip());
        assertEquals(R.drawable.icon_play_detail_vip, shadowOf(details.ivVip.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRewardAdStartsTheDownload() throws Exception {
        MineTab.login("13913000003");
        // Both storage permissions are granted up front, so the download is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PlayActivity play = PlayScreen.open(5, true);
        // Index 3 brings up the cache panel; cacheEpisodeFragment is read only after it is shown.
        play.showFragmentByIndex(3);
        CacheEpisodeFragment panel = play.cacheEpisodeFragment;
        // The list must hold its 4 episodes and the detail must be loaded before the rows are laid
        // out and tapped.
        PlayScreen.await(() -> panel.movieCountAdapter.getData().size() == 4 && panel.detail != null);
        // A RecyclerView creates its rows only after measure and layout; 1080x1920 EXACTLY gives
        // them a full-size screen.
        panel.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.rvList.layout(0, 0, 1080, 1920);
        // Child 1 is the second row, which is why the queued task must be named 第2集.
        tap(panel.rvList.getChildAt(1));
        PlayScreen.await(() -> downloads.mDownloadTasks.size() == 1);
        assertNotNull(ad("激励视频"));
        assertEquals("第2集", downloads.mDownloadTasks.get(0).getEpisodesName());
    }

    /** Opens movie 5 logged out, waits for the ad gate and taps 看广告免费观看. */
    private static void watchAdToPlay() throws Exception {
        // The gate must become visible first, because tapping tv_watch_ad before llControl shows
        // would not start the reward flow.
        PlayPermissionView gate = PlayScreen.open(5, true).hdPlayer.platPermission;
        PlayScreen.await(() -> gate.llControl.getVisibility() == View.VISIBLE);
        tap(gate.findViewById(R.id.tv_watch_ad));
        PlayScreen.await(PlayScreen::playing);
        assertTrue(PlayScreen.playing());
    }

    @Test
    public void aRewardAdStartsPlayback() throws Exception {
        watchAdToPlay();
        assertNotNull(ad("激励视频"));
        // A positive reward_ad_time shows the reward was recorded, not only that playback began.
        assertTrue(SPUtils.getInstance().getLong("reward_ad_time", 0L) > 0);
    }

    @Test
    public void anAdErrorStillPlaysWithoutAReward() throws Exception {
        // The JSON returned by seed() is edited in place, and later config responses carry that
        // change. Setting exc_pos_id to an id with no ad makes the reward ad fail.
        JsonObject ads = StandIn.serve().seed().getAsJsonObject("system").getAsJsonObject("ad_config");
        ads.addProperty("exc_pos_id", "hdl-none");
        try {
            SystemConfigUtils.loadSystemConfig();
            // Waits until the reloaded config reaches ADUtils, so the gate uses hdl-none instead
            // of the earlier id.
            StandIn.await(() -> "hdl-none".equals(ADUtils.getJiLiAdId()));
            watchAdToPlay();
        } finally {
            // The ApiServer is shared across the JVM, so the normal id is put back even when the
            // test fails.
            ads.addProperty("exc_pos_id", "hdl-reward");
        }
        // Playback still starts, but reward_ad_time stays at its default 0 because no reward was
        // granted.
        assertEquals(0L, SPUtils.getInstance().getLong("reward_ad_time", 0L));
    }
}
