/*
 * Drives PlayActivity under Robolectric: opening from the home tab, details, sources and episodes,
 * playback time, history and the next episode, intro and outro skips, collect and follow,
 * orientation, sharing, the episode grid and the synopsis panel. setUp brings the statics the app
 * keeps between tests back to a fresh state. open builds the screen and waits for details and
 * episodes. playing waits until PlayDelegate's player is on a given URL and then moves the main
 * looper's clock, which moves playback on. Seed and scheduler edits are undone in finally, and
 * tearDown destroys the screen so its player and listeners are released.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.HttpManager;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.entity.VideoEntity;
import com.garleria.base.event.CollectedEvent;
import com.garleria.base.event.PlayEvent;
import com.garleria.base.exoplay.GSYConfig;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.HistoryManager;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.fragmet.ChooseEpisodeFragment;
import com.garleria.base.ui.fragmet.HomeFragment;
import com.garleria.base.ui.fragmet.PlayDetailFragment;
import com.garleria.base.ui.hanju.fragment.MainFragment;
import com.garleria.base.utils.DoubleClickHelper;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ChooseSourceDialog;
import com.garleria.base.widget.dialog.PianTouDialog;
import com.garleria.base.widget.dialog.ShareDialog;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

/**
 * The play screen against the stand-in server and the GSY stand-in's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private static ApiServer server;
    /**
     * Set by open and destroyed in tearDown. A test that destroys the screen itself sets this to
     * null.
     */
    private ActivityController<PlayActivity> controller;
    /**
     * Holds the CollectedEvent.Success events received through onEvent during one test.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Reports a connected Wi-Fi network to the screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A guest who has just watched the reward ad plays without the gate.
        SPUtils.getInstance().put("reward_ad_time", System.currentTimeMillis() / 1000);
        // Robolectric restarts the clock for each test but keeps statics: start as a fresh process,
        // without earlier screens, taps, players, listeners and logins.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Registered after the default bus is cleared, so this goes onto the new instance.
        EventBus.getDefault().register(this);
        // Leaves no click time from an earlier test in DoubleClickHelper.
        ReflectionHelpers.setStaticField(DoubleClickHelper.class, "lastClick", 0L);
        // The PlayDelegate singleton outlives the screen, so its state, callbacks and play count
        // are cleared.
        PlayDelegate.getInstance().clear();
        PlayDelegate.getInstance().onPlayCallBacks.clear();
        PlayDelegate.getInstance().playsNumber = 0;
        GSYConfig.INSTANCE.setRestartVideoPlay(false);
        // No token or user_id is left on HttpManager, so every test starts as a guest.
        HttpManager.getInstance().removeHeader("token");
        HttpManager.getInstance().removeParameter("token");
        HttpManager.getInstance().removeParameter("user_id");
    }

    /** Taps a view, then lets the main looper run (ButterKnife re-enables taps there). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in ShadowDialog's list, so only a showing one is returned;
            // null means none.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Destroying the screen releases the player and the listeners.
            controller.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(CollectedEvent.Success event) {
        events.add(event);
    }

    private PlayActivity open(Intent intent) throws Exception {
        // The wait is needed because the details and the episode list come from the server after
        // setup().
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity play = controller.get();
        StandIn.await(() -> play.playFragment.detail != null && !play.playFragment.movieCountAdapter.getData().isEmpty());
        return play;
    }

    private PlayActivity open(int vodId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("movies_id", vodId));
    }

    /** Waits until the player plays the URL ending so, then lets its clock run. */
    private static PlayDelegate playing(String end, long millis) throws Exception {
        PlayDelegate delegate = PlayDelegate.getInstance();
        // Waits for both the URL and isPlaying, then asserts again with the current URL as the
        // message, so a failure names where the player is.
        StandIn.await(() -> url().endsWith(end) && delegate.exoPlayer.getGSYVideoManager().isPlaying());
        assertTrue(url(), url().endsWith(end) && delegate.exoPlayer.getGSYVideoManager().isPlaying());
        // millis of main-looper time are idled, which advances the playback position; 0 only
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return delegate;
    }

    private static String url() {
        List<GSYVideoModel> list = PlayDelegate.getInstance().exoPlayer.mUriList;
        // The URL of the first model in mUriList, or empty when nothing is queued.
        return list.isEmpty() ? "" : list.get(0).getUrl();
    }

    private static View tab(PlayDetailFragment detail, int i) {
        // The source tabs are children of the first child of tabPlay.
        return ((ViewGroup) detail.tabPlay.getChildAt(0)).getChildAt(i);
    }

    private static UserInfoEntity newUser() {
        // nloginreg with a key made from nanoTime gives a new user on each call.
        return RetrofitManager.getInstance().create(HttpService.class)
                .nloginreg("t6-" + System.nanoTime(), "").blockingFirst().getData();
    }

    @Test
    public void opensFromTheHomeTabWithDetailsSourcesAndEpisodes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment homeTab = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        HomeFragment home = (HomeFragment) homeTab.fragments.get(0);
        StandIn.await(() -> !home.adapter.getData().isEmpty());
        // Measured and laid out so the adapter's rows exist as child views. The third row, index
        // 2, holds video 3.
        home.rvList.measure(0, 0);
        home.rvList.layout(0, 0, 1080, 4000);
        int third = 2;
        assertEquals(3, home.adapter.getItem(third).getVod_id());
        tap(home.rvList.getChildAt(third));
        // The intent that the home tap started is used to open the screen.
        PlayActivity play = open(shadowOf(main).getNextStartedActivity());

        PlayDetailFragment detail = play.playFragment;
        assertEquals("春风十里巷", detail.tvMovieName.getText().toString());
        assertEquals("2024 | 爱情/都市 | 大陆", detail.tvSecondTitle.getText().toString());
        assertEquals("8.1分", detail.tvScore.getText().toString());
        assertEquals("更新至6集", detail.tv_choose_count.getText().toString());
        assertEquals(6, detail.movieCountAdapter.getData().size());
        // Tab 1 is the second source.
        assertEquals("极速线路", ((TextView) tab(detail, 1)).getText().toString());
        assertEquals(0, play.switcherHelper.getCurrentIndex());
        // Nothing saved: the first episode is current.
        assertEquals(1, detail.movieCountAdapter.currentItem.getJu_id());
        // The background image arrives later than the details, so it is awaited.
        StandIn.await(() -> play.ivVideoBg.getDrawable() != null);
        assertNotNull(play.ivVideoBg.getDrawable());
    }

    @Test
    public void playsEpisodeTwoWithTimeHistoryAndTheNextEpisodeAtTheEnd() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // The body runs inside try so the scheduler handler is cleared even if the test fails.
            playEpisodeTwo(clock);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    private void playEpisodeTwo(TestScheduler clock) throws Exception {
        PlayActivity play = open(4);
        PlayDetailFragment detail = play.playFragment;
        // Video 4 starts on episode 1 of the hd source. Tapping the second episode cell switches
        // to 2.mp4, and then 3 s of clock pass.
        playing("/4/hd/1.mp4", 0);
        detail.rvCount.measure(0, 0);
        detail.rvCount.layout(0, 0, 2000, 200);
        tap(detail.rvCount.getChildAt(1));
        PlayDelegate delegate = playing("/4/hd/2.mp4", 3000);
        // The clarity in use by default is 1080P.
        assertEquals("1080P", delegate.getCurrentClarityList().get(delegate.clarityPos).getName());
        assertEquals(60000, delegate.getTotalDuration());
        assertTrue(delegate.getCurrentDuration() >= 3000);
        // 3000 of 60000 ms is 5 % of the duration, which is the progress asserted, with labels
        // 00:00:03 of 00:01:00.
        assertEquals("00:01:00", play.hdPlayer.total.getText().toString());
        assertEquals("00:00:03", play.hdPlayer.current.getText().toString());
        assertEquals(5, play.hdPlayer.seekBar.getProgress());
        // Index 1 is the zero-based position of episode 2, saved for video "4".
        assertEquals(1, Utils.getVideoIndex("4"));
        // History is written 2 s after each progress tick.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        HistoryEntity history = HistoryManager.getHistory().get(0);
        assertEquals(4, history.getVod_id());
        assertEquals("第2集", history.getDrama());
        assertEquals(3, history.getEnd_time() / 1000);

        // The chosen clarity is kept for the next episode, which follows at the end.
        delegate.changeClarity(1);
        // Clarity 1 is the 720P file of the same episode. 60 s of clock runs it to the end, and
        // episode 3 then starts as a 720P file too.
        playing("/4/hd/2-720P.mp4", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        playing("/4/hd/3-720P.mp4", 0);
    }

    @Test
    public void unknownVideoShowsTheErrorState() throws Exception {
        // open is not used here because its wait is for details. Video 999 is not on the server,
        // so the screen is built directly and its error view is awaited.
        controller = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("movies_id", 999)).setup();
        PlayActivity play = controller.get();
        StandIn.await(() -> play.getStatusViewContainer().errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, play.getStatusViewContainer().errorView.getVisibility());
    }

    @Test
    public void skipsIntroAndOutroAndReopensThereWithTheSavedEpisode() throws Exception {
        PlayActivity play = open(5);
        playing("/5/hd/1.mp4", 1000);
        tap(play.playFragment.getView().findViewById(R.id.item_str_end));
        PianTouDialog dialog = shown(PianTouDialog.class);
        // The intro bar's max is 30. A start of 20 and an end of 10 are saved in milliseconds
        // under the key "5" as "20000,10000", and playback jumps to 20 s.
        assertEquals(30, dialog.sbStart.getMax());
        dialog.sbStart.setProgress(20);
        dialog.sbEnd.setProgress(10);
        tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("20000,10000", SPUtils.getInstance().getString("5"));
        long position = PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition();
        assertTrue(position >= 20000 && position < 21000);
        // The outro is cut: at 50 s the next episode follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Starting just past 20 s, 31 s of clock reach about 51 s, which is past the cut, so
        // episode 2 plays.
        playing("/5/hd/2.mp4", 0);
        controller.pause().stop().destroy();

        // Reopening video 5 resumes the saved episode 2 and skips the saved intro again, starting
        // at 20 s or later.
        open(5);
        playing("/5/hd/2.mp4", 0);
        assertTrue(PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition() >= 20000);
        assertEquals("20000,10000", SPUtils.getInstance().getString("5"));
    }

    @Test
    public void resumesTheEpisodeAndTimeOfTheContinueBanner() throws Exception {
        HistoryEntity history = new HistoryEntity();
        history.setVod_id(3);
        history.setPlayer("ks");
        history.setDrama("第3集");
        history.setEnd_time(25000);
        // The entry names source ks and episode 3 at 25 s. The banner's continue button leads to a
        // screen that plays 3.m3u8 from at least 25 s.
        HistoryManager.addHistory(history);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_continue));
        open(shadowOf(main).getNextStartedActivity());
        playing("/3/ks/3.m3u8", 0);
        assertTrue(PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition() >= 25000);
    }

    @Test
    public void anEpisodeTheSourceNoLongerHasPlaysNothingButTheListShows() throws Exception {
        PlayActivity play = open(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("movies_id", 3).putExtra("episodes_num", "第9集"));
        // Episode 9 is not among video 3's six episodes, so PlayDelegate has nothing current (-1).
        // The detail still marks episode 1, and both lists show all six.
        assertEquals(-1, PlayDelegate.getInstance().getCurrentPos());
        assertEquals("更新至6集", play.playFragment.tv_choose_count.getText().toString());
        assertEquals(1, play.playFragment.movieCountAdapter.currentItem.getJu_id());
        assertEquals(6, play.chooseEpisodeFragment.movieCountAdapter.getData().size());
    }

    @Test
    public void collectsAndUncollects() throws Exception {
        // A new user is logged in through UserManager. The first tap collects, the second
        // uncollects, and serverDetail reads the state back from the server each time.
        UserManager.get().setUserInfo(newUser());
        PlayActivity play = open(2);
        PlayDetailFragment detail = play.playFragment;
        assertEquals("收藏", detail.itemCollected.tvText.getText().toString());
        tap(detail.itemCollected);
        StandIn.await(() -> detail.detail.isCollect());
        assertTrue(detail.itemCollected.isSelected());
        assertEquals("取消收藏", detail.itemCollected.tvText.getText().toString());
        assertTrue(serverDetail(2).isCollect());
        tap(detail.itemCollected);
        StandIn.await(() -> !detail.detail.isCollect());
        assertEquals("收藏", detail.itemCollected.tvText.getText().toString());
        assertFalse(serverDetail(2).isCollect());
        // Each change posts a CollectedEvent.Success; the second one carries isCollected false.
        assertEquals(2, events.size());
        assertFalse(((CollectedEvent.Success) events.get(1)).isCollected);
    }

    @Test
    public void aGuestCannotCollectOrFollow() throws Exception {
        PlayActivity play = open(2);
        PlayDetailFragment detail = play.playFragment;
        // As a guest, both the collect and the follow tap show the login toast and leave the
        // labels unchanged. ShadowToast.reset between them makes the second wait see a new toast.
        tap(detail.itemCollected);
        StandIn.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", detail.itemCollected.tvText.getText().toString());
        ShadowToast.reset();
        tap(detail.tvZhuigeng);
        StandIn.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("追更", detail.tvZhuigeng.getText().toString());
    }

    @Test
    public void followsAndUnfollows() throws Exception {
        UserManager.get().setUserInfo(newUser());
        // Video 8 is followed and then unfollowed; tvZhuigeng's selected state and text track
        // this, and the server agrees.
        PlayDetailFragment detail = open(8).playFragment;
        tap(detail.tvZhuigeng);
        StandIn.await(() -> detail.tvZhuigeng.isSelected());
        assertEquals("取消追更", detail.tvZhuigeng.getText().toString());
        assertTrue(serverDetail(8).isFollow());
        tap(detail.tvZhuigeng);
        StandIn.await(() -> !detail.tvZhuigeng.isSelected());
        assertEquals("追更", detail.tvZhuigeng.getText().toString());
        detail.detail = null; // as before the movie's details arrive
        // With detail null, the tap changes nothing.
        tap(detail.tvZhuigeng);
        assertEquals("追更", detail.tvZhuigeng.getText().toString());
    }

    @Test
    public void aNewIntentWithAVideoShowsItAndClosingStopsTheSensor() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // An accelerometer is added so the orientation listener has a sensor to register on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        PlayActivity play = open(7);
        // newIntent carries the full VideoEntity of video 5 under "video", and the screen shows
        // that title.
        controller.newIntent(new Intent(play, PlayActivity.class).putExtra("video", serverDetail(5)));
        StandIn.await(() -> "厨房大作战".equals(play.playFragment.detail.getVod_name()));
        assertEquals("厨房大作战", play.playFragment.detail.getVod_name());
        // The private sensor listener inside the OrientationEventListener is read by reflection.
        // It is registered while the screen lives and is gone after destroy.
        SensorEventListener rotation = ReflectionHelpers.getField(play.orientationEventListener, "mSensorEventListener");
        assertTrue(shadowOf(sensors).hasListener(rotation));
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the screen a second time.
        controller = null;
        assertFalse(shadowOf(sensors).hasListener(rotation));
    }

    @Test
    public void recommendsVideosOfTheFirstClassAndATapScrollsToTheTop() throws Exception {
        PlayDetailFragment detail = open(1).playFragment;
        StandIn.await(() -> !detail.movieItemAdapter.getData().isEmpty());
        // The recommendations are video 8, then video 7.
        assertEquals(2, detail.movieItemAdapter.getData().size());
        assertEquals(8, detail.movieItemAdapter.getItem(0).getVod_id());
        assertEquals(7, detail.movieItemAdapter.getItem(1).getVod_id());
        // Long after the last scroll, as on a device: the scroll animates, one step per drawn frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View page = detail.getView();
        // A 1080 by 600 page lets the scroll view scroll. It is scrolled to 400 before a
        // recommended item is tapped.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 600);
        detail.scroll.scrollTo(0, 400);
        assertTrue(detail.scroll.getScrollY() > 0);
        tap(detail.rvRecommend.getChildAt(1));
        // Sixty frames of 16 ms, about a second, each with a computeScroll step, bring the scroll
        // back to 0.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            detail.scroll.computeScroll();
        }
        assertEquals(0, detail.scroll.getScrollY());
    }

    @Test
    public void changesTheSourceByTabAndByTheDialog() throws Exception {
        PlayDetailFragment detail = open(3).playFragment;
        playing("/3/hd/1.mp4", 0);
        // Tab 1 switches episode 1 from hd's mp4 to ks's m3u8.
        tap(tab(detail, 1));
        playing("/3/ks/1.m3u8", 0);
        assertTrue(tab(detail, 1).isSelected());

        tap(detail.getView().findViewById(R.id.item_change_source));
        // The source dialog marks the current source, which is its second row. Tapping the first
        // row closes the dialog and returns to hd, with tab 0 selected.
        ChooseSourceDialog dialog = shown(ChooseSourceDialog.class);
        dialog.rvList.measure(0, 0);
        dialog.rvList.layout(0, 0, 1080, 600);
        assertEquals("极速线路", ((TextView) dialog.rvList.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(dialog.rvList.getChildAt(1).findViewById(R.id.tv_title).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(dialog.rvList.getChildAt(0));
        assertFalse(dialog.isShowing());
        playing("/3/hd/1.mp4", 0);
        assertTrue(tab(detail, 0).isSelected());
    }

    @Test
    public void sharesThePosterOfTheVideo() throws Exception {
        PlayActivity play = open(7);
        tap(play.playFragment.getView().findViewById(R.id.item_share));
        ChooseShareDialog choose = shown(ChooseShareDialog.class);
        tap(choose.findViewById(R.id.ll_haibao));
        ShareDialog share = shown(ShareDialog.class);
        assertFalse(choose.isShowing());
        assertTrue(share.isShowing());
        assertEquals("小狐狸阿橙", ((TextView) share.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(play.mVideoEntity, share.video);
    }

    @Test
    public void episodeGridPagesOfFiftyReversesAndATapPlays() throws Exception {
        // Video index 3 in the seed gets 60 hd episodes; finally sets it back to 8.
        JsonObject players = server.seed().getAsJsonArray("videos").get(3).getAsJsonObject().getAsJsonObject("players");
        players.addProperty("hd", 60);
        try {
            PlayActivity play = open(4);
            tap(play.playFragment.tv_choose_count);
            // Tapping tv_choose_count shows the episode grid, page index 2.
            assertEquals(2, play.switcherHelper.getCurrentIndex());
            ChooseEpisodeFragment grid = play.chooseEpisodeFragment;
            StandIn.await(() -> PlayDelegate.getInstance().getEpisodesList().size() == 60);
            assertEquals("更新至60集", grid.tvCount.getText().toString());
            // Sixty episodes in pages of 50 give two page buttons, 1-50 and 51-60, and the first
            // page holds 50 cells.
            assertEquals(2, grid.llCount.getChildCount());
            assertEquals("51-60", ((TextView) grid.llCount.getChildAt(1)).getText().toString());
            assertEquals(50, grid.movieCountAdapter.getData().size());
            tap(grid.llCount.getChildAt(1));
            tap(grid.getView().findViewById(R.id.tv_reverse));
            assertEquals("正序", grid.tvReverse.getText().toString());
            // The second page has 10 episodes. Reversed, its first cell is 60, and tapping that
            // cell plays 60.mp4.
            assertEquals(10, grid.movieCountAdapter.getData().size());
            assertEquals(60, grid.movieCountAdapter.getItem(0).getJu_id());
            grid.rvList.measure(0, 0);
            grid.rvList.layout(0, 0, 1080, 2000);
            tap(grid.rvList.getChildAt(0));
            playing("/4/hd/60.mp4", 0);
            tap(grid.getView().findViewById(R.id.iv_introduce_close));
            // Closing the grid returns to page 0.
            assertEquals(0, play.switcherHelper.getCurrentIndex());
        } finally {
            players.addProperty("hd", 8);
        }
    }

    @Test
    public void introducePanelShowsTheSynopsisAndCloses() throws Exception {
        PlayActivity play = open(6);
        tap(play.playFragment.getView().findViewById(R.id.tv_introduce));
        // tv_introduce shows the synopsis panel at index 1. Both back and the panel's close button
        // return to index 0.
        assertEquals(1, play.switcherHelper.getCurrentIndex());
        assertEquals("主演：赵乐,钱多多", play.introduceFragment.tvActor.getText().toString());
        assertEquals("每周一晚，笑声不停。", play.introduceFragment.tvIntroduceText.getText().toString());
        play.onBackPressed();
        assertEquals(0, play.switcherHelper.getCurrentIndex());
        play.showFragmentByIndex(1);
        tap(play.introduceFragment.getView().findViewById(R.id.iv_introduce_close));
        assertEquals(0, play.switcherHelper.getCurrentIndex());
    }

    @Test
    public void landscapeIsFullScreenAndBackReturnsToPortrait() throws Exception {
        PlayActivity play = open(1);
        int portraitHeight = play.hdPlayer.getLayoutParams().height;
        // Switching to landscape sets isHen, turns on full screen and makes the player's height
        // equal to screenWidth.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue(play.isHen);
        assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(play.screenWidth, play.hdPlayer.getLayoutParams().height);
        play.onBackPressed();
        // Back in landscape requests sensor portrait instead of closing the screen. The portrait
        // change then clears full screen and restores the height.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, play.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertFalse(play.isHen);
        assertEquals(0, play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(portraitHeight, play.hdPlayer.getLayoutParams().height);

        // SetView makes the player match its parent's height, and SetDefaultView restores the
        // portrait height.
        EventBus.getDefault().post(new PlayEvent.SetView());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, play.hdPlayer.getLayoutParams().height);
        EventBus.getDefault().post(new PlayEvent.SetDefaultView());
        assertEquals(portraitHeight, play.hdPlayer.getLayoutParams().height);
    }

    @Test
    public void refreshReloadsAtTheSamePositionAndALoginShowsTheUsersState() throws Exception {
        PlayActivity play = open(7);
        // The position after 5 s of clock is at least 4 s.
        long at = playing("/7/hd/1.mp4", 5000).getCurrentDuration();
        assertTrue(at >= 4000);
        // Refresh drops the position to 0, and playback then resumes from at least the earlier
        // position.
        EventBus.getDefault().post(new PlayEvent.Refresh());
        StandIn.await(() -> PlayDelegate.getInstance().getCurrentDuration() == 0);
        playing("/7/hd/1.mp4", 0);
        assertTrue(PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition() >= at);

        UserInfoEntity user = newUser();
        // The collect call is made with the new user's token before UserManager gets the user. The
        // collected label therefore shows that the screen fetched its detail again on login.
        HttpManager.getInstance().addHeader("token", user.getUser_token());
        RetrofitManager.getInstance().create(HttpService.class).collect("7", "add").blockingFirst();
        UserManager.get().setUserInfo(user);
        StandIn.await(() -> play.playFragment.detail.isCollect());
        assertEquals("取消收藏", play.playFragment.itemCollected.tvText.getText().toString());
    }

    @Test
    public void theVipBadgeLoadsAnAbsoluteUrlAsItIs() throws Exception {
        JsonObject switches = server.seed().getAsJsonObject("system").getAsJsonObject("switch");
        // An absolute URL is put in vip_pic_img; the switches are reloaded and awaited before the
        // screen opens.
        String url = server.url() + "media/pic/vip.png";
        switches.addProperty("vip_pic_img", url);
        try {
            SystemConfigUtils.loadSystemConfig();
            StandIn.await(() -> url.equals(SystemConfigUtils.getSwitchEntity().getVip_pic_img()));
            PlayDetailFragment detail = open(1).playFragment;
            // A new target on ivVip reads the Glide request stored on that view, and the request's
            // model is the URL unchanged.
            Object request = new DrawableImageViewTarget(detail.ivVip).getRequest();
            assertEquals(url, ReflectionHelpers.getField(request, "model"));
        } finally {
            // Restores the seed's relative path.
            switches.addProperty("vip_pic_img", "media/pic/vip.png");
        }
    }

    private static VideoEntity serverDetail(int id) {
        // Reads a video's detail straight from the server, blocking until it arrives.
        return RetrofitManager.getInstance().create(HttpService.class).getMoviesDetails(id).blockingFirst().getData();
    }
}
