/*
 * Drives movie 5's cache panel to test episode caching under different conditions. Each test logs
 * in, optionally as VIP, or stays anonymous, then taps episode cells or the all and check buttons
 * and waits for results in the shared DownloadManager queue, toasts, dialogs or started
 * activities. Because the manager is a singleton, tearDown logs out, stops the play screen and
 * lets queued downloads finish before clearing the list. Tests that change shared state, such as
 * the Rx error handler, the network type or the seeded ad config, restore it themselves.
 */
package com.garleria.base.ui.fragmet;

import static com.garleria.base.download.DownloadManagerTest.layout;
import static com.garleria.base.download.DownloadManagerTest.pump;
import static com.garleria.base.widget.PlayScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.download.DownloadTask;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.LoginActivity;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.PlayScreen;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The cache panel (panel 3 of the play screen): login, VIP, mobile data, one or all episodes. */
@RunWith(RobolectricTestRunner.class)
public class CacheEpisodeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same instance serves every test, so its mDownloadTasks carries over unless tearDown
     * clears it.
     */
    private final DownloadManager manager = DownloadManager.getInstance();

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() throws Exception {
        if (UserManager.get().isLogin()) {
            // Logging out leaves the next test starting anonymous, which the login-prompt test
            // relies on.
            UserManager.get().loginOut();
        }
        PlayScreen.stop();
        // Queued downloads end here, or FileDownloader would hold later tests' ones.
        pump(() -> manager.mDownloadTasks.stream().allMatch(t -> t.getDownloadStatus() == DownloadTask.DOWNLOAD_COMPLETE));
        manager.mDownloadTasks.clear();
    }

    /** Movie 5's cache panel with storage allowed, for a user (VIP or not) or nobody. */
    private CacheEpisodeFragment panel(String phone, boolean vip) throws Exception {
        // A null phone skips login, and VIP is only reset for a logged-in user.
        if (phone != null) {
            MineTab.login(phone);
            if (vip) {
                MineTab.ok(MineTab.api().resetVip());
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permissions and nonzero free space at CACHE_PATH let the panel's storage checks
        // pass.
        ShadowStatFs.registerStats(DownloadTask.CACHE_PATH, 100000, 100000, 100000);
        CacheEpisodeFragment panel = PlayScreen.start(5).cacheEpisodeFragment;
        PlayScreen.controller.get().showFragmentByIndex(3);
        // Tests may only tap once all four episode cells are bound and the movie detail has
        // loaded.
        pump(() -> panel.movieCountAdapter.getData().size() == 4 && panel.detail != null);
        return panel;
    }

    private static View cell(CacheEpisodeFragment panel, int index) {
        // Laying out first makes the RecyclerView create its child views, so getChildAt is not
        // null.
        layout(panel.rvList);
        return panel.rvList.getChildAt(index);
    }

    private static void toast(String text) throws InterruptedException {
        // Earlier toasts may still be latest, so this waits for the text rather than checking it
        // once.
        pump(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVipQueuesOneEpisodeThenThePageAndOpensTheList() throws Exception {
        CacheEpisodeFragment panel = panel("13911000901", true);
        VideoEntity detail = panel.detail;
        panel.detail = null; // as before the movie's details arrive
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        tap(panel.getView().findViewById(R.id.tv_all));
        StandIn.await(() -> !crashes.isEmpty());
        // Restores the default handler so later tests do not collect errors here.
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(crashes.isEmpty() && manager.mDownloadTasks.isEmpty());
        panel.detail = detail;
        tap(cell(panel, 1));
        pump(() -> manager.mDownloadTasks.size() == 1);
        assertEquals("第2集", manager.mDownloadTasks.get(0).getEpisodesName());
        assertEquals("厨房大作战", manager.mDownloadTasks.get(0).getMovieName());
        assertEquals(View.VISIBLE, cell(panel, 1).findViewById(R.id.tv_state).getVisibility());
        // Tapping a queued episode again only toasts and adds no second task.
        tap(cell(panel, 1));
        toast("该剧集已在缓存列表中");

        tap(panel.getView().findViewById(R.id.tv_all));
        // Queueing all yields four tasks, so the already queued episode is not added twice.
        pump(() -> manager.mDownloadTasks.size() == 4);
        tap(panel.getView().findViewById(R.id.tv_check));
        assertEquals(DownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapAsksToLogInAndWithoutVipOrARewardAdQueuesNothing() throws Exception {
        JsonObject ads = StandIn.serve().seed().getAsJsonObject("system").getAsJsonObject("ad_config");
        // The seed is shared, so the finally block switches this flag back.
        ads.addProperty("exc_switch", false);
        try {
            SystemConfigUtils.loadSystemConfig();
            // Reloading the config only takes effect asynchronously, so this waits until reward
            // ads are off.
            pump(() -> !ADUtils.isShowJiLiAd());
            CacheEpisodeFragment panel = panel(null, false);
            tap(cell(panel, 0));
            // An anonymous tap routes to login instead of queueing.
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            MineTab.login("13911000902");
            // The user is now logged in without VIP and has no reward ad available, so the tap
            // must only toast.
            tap(cell(panel, 0));
            toast("暂无可用的广告，请稍后再试");
            assertTrue(manager.mDownloadTasks.isEmpty());
        } finally {
            ads.addProperty("exc_switch", true);
        }
    }

    @Test
    public void onMobileDataItAsksFirst() throws Exception {
        CacheEpisodeFragment panel = panel("13911000903", true);
        // Reporting a connected mobile network makes the next tap ask before caching.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        tap(cell(panel, 0));
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前为非wifi网络，是否继续缓存？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Gives a declined dialog time to queue anything, so the empty check below is meaningful.
        PlayScreen.idle(100);
        assertTrue(manager.mDownloadTasks.isEmpty());

        tap(cell(panel, 0));
        // Waits for a new dialog instance, because the declined one is still the latest until the
        // second tap shows its own.
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the prompt queues exactly the tapped episode.
        pump(() -> manager.mDownloadTasks.size() == 1);
    }
}
