/*
 * Starts MainActivity as the application starts it and checks the tab bar, the back-to-exit timer,
 * the continue banner built from HistoryManager, the update dialog with its download, the daily
 * notice and the skin event. start builds the screen and waits for a number of dialogs on top of
 * those already shown; shown picks out the visible dialog of a given class. Most tests wait for
 * two dialogs, the update and the notice, and wait for one when the seed or a stored choice
 * suppresses the other. Tests that change the server seed or RxJava's computation scheduler
 * restore them in finally, because both are shared by later tests.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garleria.base.Event;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.WebViewActivity;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.manager.HistoryManager;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.dialog.AttentionsDialog;
import com.garleria.base.widget.dialog.UpdateDialog;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/**
 * The home shell as the app starts it: App, then MainActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static ApiServer server;
    /**
     * The Robolectric application, fetched again for each test. It is used for started activities
     * and services, permissions and cache dirs.
     */
    private Application app;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Waits until the switch config fetched at app start has arrived, because the tab
        // visibility and the play gate read it.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
    }

    private JsonObject switches() {
        return server.seed().getAsJsonObject("system").getAsJsonObject("switch");
    }

    /** Starts the home screen and waits for the given number of dialogs (update, notice). */
    private ActivityController<MainActivity> start(int dialogs) throws Exception {
        // ShadowDialog keeps every dialog shown so far, so the target is counted from the current
        // size. For example, with 2 already listed and dialogs 1, the wait ends at 3 or more.
        int before = ShadowDialog.getShownDialogs().size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The dialogs follow server replies, so they can appear after setup() returns and must be
        // awaited.
        StandIn.await(() -> ShadowDialog.getShownDialogs().size() >= before + dialogs);
        return controller;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog that was shown and then dismissed stays in the list, so isShowing filters
            // it out. Null means no dialog of that type is up.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndThePromotionTabFollowsTheServer() throws Exception {
        MainActivity main = start(2).get();
        // There are five tab views. A click on index 2 selects it and deselects the first.
        assertEquals(5, main.llTab.getChildCount());
        main.llTab.getChildAt(2).performClick();
        assertEquals(2, main.switcherHelper.getCurrentIndex());
        assertTrue(main.llTab.getChildAt(2).isSelected());
        assertFalse(main.llTab.getChildAt(0).isSelected());
        // Tab 3 is visible while the server's tuiguang_site_status switch keeps its seeded true.
        assertEquals(View.VISIBLE, main.llTab.getChildAt(3).getVisibility());

        switches().addProperty("tuiguang_site_status", false);
        try {
            SystemConfigUtils.loadSystemConfig();
            StandIn.await(() -> !SystemConfigUtils.getSwitchEntity().isTuiguang_site_status());
            // onResume is called by hand so the screen rereads the reloaded switch. Both the tab
            // and the page at index 3 are then gone.
            main.onResume();
            assertEquals(View.GONE, main.llTab.getChildAt(3).getVisibility());
            assertEquals(View.GONE, main.switcherHelper.getViewAt(3).getView().getVisibility());
        } finally {
            switches().addProperty("tuiguang_site_status", true);
        }
    }

    @Test
    public void backTwiceWithinOneSecondExits() throws Exception {
        MainActivity main = start(2).get();
        // The first back press shows the toast and sets isDoubleBack; the screen stays open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退回主页面", ShadowToast.getTextOfLatestToast());
        // The flag clears by itself after a delay. Once it has, two presses in a row finish the
        // screen: the first sets the flag again and the second finds it set.
        StandIn.await(() -> !main.isDoubleBack);
        assertFalse(main.isDoubleBack);
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void continueBannerResumesTheNewestHistory() throws Exception {
        HistoryEntity older = new HistoryEntity();
        older.setVod_id(5);
        // keepHistoryTime decides which entry the banner uses: the entry with 2 beats the one with
        // 1.
        older.setKeepHistoryTime(1);
        HistoryManager.addHistory(older);
        HistoryEntity newest = new HistoryEntity();
        newest.setVod_id(3);
        newest.setName("长安夜雨");
        newest.setPlayer("hd");
        newest.setDrama("第2集");
        newest.setEnd_time(125000);
        newest.setKeepHistoryTime(2);
        HistoryManager.addHistory(newest);

        MainActivity main = start(2).get();
        assertEquals(View.VISIBLE, main.llHistory.getVisibility());
        // end_time 125000 ms is 125 s, shown as 00:02:05 between the name and the episode.
        assertEquals("长安夜雨 观看至00:02:05 第2集", main.tvTitle.getText().toString());
        main.findViewById(com.garleria.base.R.id.tv_continue).performClick();
        // Continue starts PlayActivity with the entry's vod id, its end time as watch_time and its
        // player as movies_players_id.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("movies_id", 0));
        assertEquals(125000, play.getLongExtra("watch_time", 0));
        assertEquals("hd", play.getStringExtra("movies_players_id"));

        // With no history left, a freshly started screen hides the banner.
        HistoryManager.clear();
        MainActivity again = start(2).get();
        assertEquals(View.GONE, again.llHistory.getVisibility());
    }

    @Test
    public void bannerHidesAfterFiveSeconds() throws Exception {
        HistoryEntity entity = new HistoryEntity();
        entity.setVod_id(3);
        HistoryManager.addHistory(entity);
        TestScheduler clock = new TestScheduler();
        // Computation timers then run on the TestScheduler, so the five-second hide happens only
        // when this clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            MainActivity main = start(2).get();
            assertEquals(View.VISIBLE, main.llHistory.getVisibility());
            // At 4900 ms the banner is still shown. The next 100 ms brings the clock to 5000, and
            // the idle runs the hide on the main looper.
            clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, main.llHistory.getVisibility());
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, main.llHistory.getVisibility());
        } finally {
            // The handler is cleared even on failure, so later tests get the real computation
            // scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void updateDownloadsTheApkWithProgressAndInstallsIt() throws Exception {
        start(2);
        UpdateDialog update = shown(UpdateDialog.class);
        assertNotNull(update);
        // The dialog shows the version name served by the server.
        assertEquals("1.1.0", update.tvNewVersion.getText().toString());
        // Storage permissions are granted, and both cache dirs report free blocks through
        // ShadowStatFs, so the download can start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 10000, 10000, 10000);
        ShadowStatFs.registerStats(app.getCacheDir(), 10000, 10000, 10000);
        List<String> texts = new ArrayList<>();
        // Records every text tvConfirm takes while the download runs.
        update.tvConfirm.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
                texts.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        update.tvConfirm.performClick();
        Intent install = null;
        long end = System.currentTimeMillis() + 10000;
        // Loops for at most 10 s of wall time. Robolectric does not run started services itself,
        // so each FileDownloadService intent is started here by hand. Then 100 ms of main-looper
        // time pass and a short sleep lets the download threads move on, until the install
        // activity has been started.
        while (install == null && System.currentTimeMillis() < end) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            install = shadowOf(app).getNextStartedActivity();
        }
        // At least one progress text such as "37%" appeared; "0%" alone would not match the
        // pattern.
        assertTrue(texts.stream().anyMatch(t -> t.matches("[1-9][0-9]*%")));
        assertNotNull(install);
        // The install intent is a VIEW of the APK MIME type, and tvConfirm no longer shows a
        // percentage.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("立即升级", update.tvConfirm.getText().toString());
    }

    @Test
    public void noUpdateUnlessTheServerVersionIsGreater() throws Exception {
        JsonObject version = server.seed().getAsJsonArray("versions").get(0).getAsJsonObject();
        // With the server's version code set to "1" no update dialog is shown, so start waits for
        // the notice alone.
        version.addProperty("code", "1");
        try {
            start(1);
            assertNull(shown(UpdateDialog.class));
        } finally {
            version.addProperty("code", "2");
        }
    }

    @Test
    public void forcedUpdateBlocksBack() throws Exception {
        JsonObject version = server.seed().getAsJsonArray("versions").get(0).getAsJsonObject();
        version.addProperty("is_force_update", 1);
        try {
            start(2);
            UpdateDialog update = shown(UpdateDialog.class);
            // With is_force_update at 1, back on the update dialog leaves it showing.
            update.onBackPressed();
            assertTrue(update.isShowing());
        } finally {
            version.addProperty("is_force_update", 0);
        }
    }

    @Test
    public void announcementShowsAtMostOnceADayAndItsLinkOpens() throws Exception {
        MainActivity main = start(2).get();
        AttentionsDialog notice = shown(AttentionsDialog.class);
        assertEquals("公告", notice.tvTitle.getText().toString());
        Spanned text = (Spanned) notice.tvContent.getText();
        // The first clickable span in the notice text opens WebViewActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice.tvContent);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // tvSetTime dismisses the notice. After ShadowDialog.reset() empties the list, a new start
        // waits for one dialog, and no notice is among those shown.
        notice.tvSetTime.performClick();
        assertFalse(notice.isShowing());
        ShadowDialog.reset();
        start(1);
        assertNull(shown(AttentionsDialog.class));
    }

    @Test
    public void skinEventRecoloursTheBars() throws Exception {
        MainActivity main = start(2).get();
        Event.ChangeSkin skin = new Event.ChangeSkin();
        skin.isDefault = false;
        EventBus.getDefault().post(skin);
        // A ChangeSkin event with isDefault false recolours the tab bar background and the
        // navigation bar with the exact colours asserted.
        assertEquals(0xFF17181A, ((ColorDrawable) main.llTab.getBackground()).getColor());
        assertEquals(0xFF000000, main.getWindow().getNavigationBarColor());
    }
}
