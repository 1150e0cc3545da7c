/*
 * Robolectric tests of the player on PlayActivity for video 5, which has no barrage. PlayScreen
 * helpers open the activity, tap and touch views, and move the clock with tick and idle, and the
 * assertions read HDPlayer views and PlayDelegate state. Some tests edit the shared server seed,
 * such as the hd stream format or the episode count, and either restore it themselves or rely on
 * tearDown. tearDown also stops the player, so each test starts from a new screen. Logged-in cases
 * call MineTab.login with their own number, and the gate tests cover VIP, ad, reward and
 * mobile-data paths.
 */
package com.garleria.base.widget;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.garleria.base.widget.PlayScreen.idle;
import static com.garleria.base.widget.PlayScreen.shown;
import static com.garleria.base.widget.PlayScreen.start;
import static com.garleria.base.widget.PlayScreen.tap;
import static com.garleria.base.widget.PlayScreen.tick;
import static com.garleria.base.widget.PlayScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DateUtil;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.activity.LoginActivity;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ChooseSourceDialog;
import com.garleria.base.widget.dialog.ShareInviteDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The player's controls, gestures, panels, error overlay and gate, on video 5 (no barrage). */
@RunWith(RobolectricTestRunner.class)
public class HDPlayerTest {
    /**
     * The shared server whose seed the tests edit to change what later requests return.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @After
    public void tearDown() {
        hd().addProperty("format", "mp4");
        PlayScreen.stop();
    }

    /**
     * The seed object for the hd source, whose "format" decides how later hd streams are served.
     */
    private static JsonObject hd() {
        return server.seed().getAsJsonObject("sources").getAsJsonObject("hd");
    }

    /**
     * Playback position in milliseconds, as the 30000 and 3000 comparisons below assume.
     */
    private static long position() {
        return PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition();
    }

    private static String address() {
        return PlayDelegate.getInstance().getPlayAddress();
    }

    /**
     * idle(0) runs pending main-thread work so rows are laid out. A row that is not laid out gives
     * a null holder, and the chained call then throws.
     */
    private static View row(RecyclerView list, int i) {
        idle(0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void startPausesWithTheResumeHintAndResumes() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // The first tap pauses: start becomes selected and the ll_1 hint appears. A second tap
        // resumes with no loading view.
        tap(p.start);
        assertFalse(PlayScreen.playing());
        assertTrue(p.start.isSelected());
        assertEquals(View.VISIBLE, p.ll_1.getVisibility());
        tap(p.start);
        assertTrue(PlayScreen.playing());
        assertFalse(p.start.isSelected());
        assertEquals(View.GONE, p.loading.getVisibility());
    }

    @Test
    public void seekBarSeeksAndShowsTheTimes() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // Calling the listener with fromUser true acts as a drag to 50. On a 60-second video, as
        // the total text shows, the position should reach at least 30000 ms.
        shadowOf(p.seekBar).getOnSeekBarChangeListener().onProgressChanged(p.seekBar, 50, true);
        // Gives the seek and the time labels a second to update.
        idle(1000);
        assertTrue(position() >= 30000);
        assertTrue(p.current.getText().toString().startsWith("00:00:3"));
        assertEquals("00:01:00", p.total.getText().toString());
        assertTrue(p.seekBar.getProgress() >= 50);
    }

    /**
     * One press at 9, 9, then 200 ms for the press to take effect before the caller asserts.
     */
    private static void tapScreen(HDPlayer p) {
        press(p.playControlView, 9, 9);
        tick(200);
    }

    @Test
    public void controlsHideAfterThreeSecondsUnlessAPanelIsOpen() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // Controls start visible, so the first tap hides them and the second shows them again.
        tapScreen(p);
        assertEquals(View.GONE, p.rlControll.getVisibility());
        tapScreen(p);
        assertEquals(View.VISIBLE, p.rlControll.getVisibility());
        // Three seconds without input hide the controls.
        tick(3000);
        assertEquals(View.GONE, p.rlControll.getVisibility());
        tapScreen(p);
        // While the speed panel is open, three seconds pass and the controls stay.
        tap(p.tvMultiple);
        tick(3000);
        assertEquals(View.VISIBLE, p.rlControll.getVisibility());
        // Tapping the panel closes it, and then the three-second hide applies again.
        tap(p.platMultiple);
        tick(3000);
        assertEquals(View.GONE, p.rlControll.getVisibility());
        tapScreen(p);
        // Stopping the screen must dispose the hide timer's subscription.
        PlayScreen.stop();
        assertTrue(p.subscribe.isDisposed());
    }

    /**
     * Down and up at one point with no clock move, so two calls in a row form a double tap.
     */
    private static void press(View v, float x, float y) {
        touch(v, ACTION_DOWN, x, y);
        touch(v, ACTION_UP, x, y);
    }

    @Test
    public void doubleTapTogglesPlay() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // Two presses with no tick between them pause, and two more resume.
        press(p.playControlView, 160, 100);
        press(p.playControlView, 160, 100);
        assertFalse(PlayScreen.playing());
        press(p.playControlView, 160, 100);
        press(p.playControlView, 160, 100);
        assertTrue(PlayScreen.playing());
    }

    @Test
    public void longPressPlaysAtThreeTimesUntilReleaseThenAtTheChosenSpeed() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        PlayControlView c = p.playControlView;
        PlayDelegate delegate = PlayDelegate.getInstance();
        // Holding 500 ms switches to 3x and shows "快进x3". Releasing goes back to the chosen speed,
        // at first 1x.
        touch(c, ACTION_DOWN, 160, 100);
        tick(500);
        assertEquals(3f, delegate.getPlaySpeed(), 0);
        assertEquals("快进x3", c.tvProgress.getText().toString());
        touch(c, ACTION_UP, 160, 100);
        assertEquals(1f, delegate.getPlaySpeed(), 0);
        // Child 4 of the speed panel is the 1.5x entry, as speedPanelSetsThePlaybackSpeed
        // confirms.
        tap(p.platMultiple.llContainer.getChildAt(4));
        touch(c, ACTION_DOWN, 160, 100);
        tick(1500);
        assertEquals(3f, delegate.getPlaySpeed(), 0);
        touch(c, ACTION_UP, 160, 100);
        // After the chosen speed is 1.5x, release from the hold returns to 1.5x, not to 1x.
        assertEquals(1.5f, delegate.getPlaySpeed(), 0);
        touch(c, ACTION_DOWN, 160, 100);
        tick(500);
        // A cancelled hold also restores the chosen speed.
        touch(c, ACTION_CANCEL, 160, 100);
        assertEquals(1.5f, delegate.getPlaySpeed(), 0);
    }

    @Test
    public void horizontalDragSeeksOneSecondPerPixel() throws Exception {
        PlayControlView c = start(5).hdPlayer.playControlView;
        long from = PlayDelegate.getInstance().getCurrentDuration();
        // The finger moves 30 px right and only 2 px down, which counts as a horizontal drag. At
        // one second per pixel, the release should seek at least 30000 ms past the start.
        touch(c, ACTION_DOWN, 100, 100);
        touch(c, ACTION_MOVE, 120, 102);
        touch(c, ACTION_MOVE, 130, 102);
        assertEquals(View.VISIBLE, c.llProgress.getVisibility());
        touch(c, ACTION_UP, 130, 102);
        assertTrue(position() >= from + 30000);
    }

    @Test
    public void verticalDragOnTheLeftSetsTheBrightnessOnce() throws Exception {
        PlayActivity a = start(5);
        PlayControlView c = a.hdPlayer.playControlView;
        // x 50 is on the left half, and the finger moves 50 px up; the repeated move at the same
        // point must not apply the change twice. On a 0 to 255 scale the brightness is expected at
        // 125 plus 50 * 255 / height, so a 510 px view would give 125 + 25 = 150.
        touch(c, ACTION_DOWN, 50, 150);
        touch(c, ACTION_MOVE, 50, 100);
        touch(c, ACTION_MOVE, 50, 100);
        assertEquals(View.VISIBLE, c.llLight.getVisibility());
        assertEquals(125 + 50 * 255 / c.getHeight(), Math.round(a.getWindow().getAttributes().screenBrightness * 255));
    }

    @Test
    public void verticalDragOnTheRightSetsTheVolumeFromItsStart() throws Exception {
        PlayControlView c = start(5).hdPlayer.playControlView;
        // Volume starts at 0, so the first drag of 100 px up should raise it to 1.
        PlayDelegate.getInstance().setVoice(0);
        touch(c, ACTION_DOWN, 300, 150);
        touch(c, ACTION_MOVE, 300, 50);
        touch(c, ACTION_MOVE, 300, 50);
        touch(c, ACTION_UP, 300, 50);
        assertEquals(1, PlayDelegate.getInstance().getCurrentVoice());
        // The second drag starts at volume 1, and 150 px up is expected to end at 2, counted from
        // the volume at the drag's start.
        touch(c, ACTION_DOWN, 300, 150);
        touch(c, ACTION_MOVE, 300, 0);
        touch(c, ACTION_UP, 300, 0);
        assertEquals(2, PlayDelegate.getInstance().getCurrentVoice());
    }

    @Test
    public void fullScreenShowsClockAndLockAndBackLeavesIt() throws Exception {
        PlayActivity a = start(5);
        HDPlayer p = a.hdPlayer;
        // Fullscreen only requests landscape, so the test sets the land qualifier and calls
        // configurationChange to apply it.
        tap(p.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        PlayScreen.controller.configurationChange();
        assertEquals(View.VISIBLE, p.llHorizontal1.getVisibility());
        // A second lets the clock label update to the current time.
        tick(1000);
        assertEquals(DateUtil.getCurrentTime(), p.tvTime.getText().toString());
        // The lock hides the controls, and a second tap on it shows them again.
        tap(p.platLock.ivLock);
        assertEquals(View.GONE, p.rlControll.getVisibility());
        tap(p.platLock.ivLock);
        assertEquals(View.VISIBLE, p.rlControll.getVisibility());
        // Back leaves fullscreen by requesting sensor portrait.
        tap(p.back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void nextPlaysTheNextEpisode() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        tap(p.findViewById(R.id.iv_next2));
        // Episode index 1 is the second episode, which the title then names.
        StandIn.await(() -> PlayDelegate.getInstance().getCurrentPos() == 1 && PlayScreen.playing());
        assertEquals("厨房大作战  第2集", p.title.getText().toString());
    }

    @Test
    public void episodesPanelMarksTheCurrentAndReversesAndTheLastHasNoNext() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // The panel first marks row 0, episode 1, as playing.
        tap(p.tv_xuanji);
        RecyclerView list = p.platControlEpisodes.rvList;
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_playing).getVisibility());
        // After reversing, the button offers "正序" and row 0 shows 4, the last episode.
        tap(p.platControlEpisodes.tvReverse);
        assertEquals("正序", p.platControlEpisodes.tvReverse.getText().toString());
        assertEquals("4", ((TextView) row(list, 0).findViewById(R.id.tv_count)).getText().toString());
        // Tapping that row plays index 3, and row 0 keeps the playing mark.
        tap(row(list, 0));
        StandIn.await(() -> PlayDelegate.getInstance().getCurrentPos() == 3 && PlayScreen.playing());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_playing).getVisibility());
        // Next on the last episode only shows a toast and keeps index 3.
        tap(p.findViewById(R.id.iv_next2));
        assertEquals("当前为最后一集", ShadowToast.getTextOfLatestToast());
        assertEquals(3, PlayDelegate.getInstance().getCurrentPos());
    }

    @Test
    public void speedPanelSetsThePlaybackSpeed() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        tap(p.tvMultiple);
        View x15 = p.platMultiple.llContainer.getChildAt(4);
        // Choosing child 4 selects it and relabels the button "1.5X".
        tap(x15);
        assertTrue(x15.isSelected());
        assertEquals("1.5X", p.tvMultiple.getText().toString());
        long from = position();
        idle(2000);
        // At 1.5x, 2000 ms of clock should advance playback by exactly 2000 * 1.5 = 3000 ms.
        assertEquals(from + 3000, position());
        // The barrage keeps the user's speed (factor 1.5), scaled by the playback speed.
        assertEquals(1f, HDPlayer.danmakuContext.scrollSpeedFactor, 0.001);
    }

    @Test
    public void clarityPanelSwitchesTheStream() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        tap(p.tvClarity);
        // The current clarity, row 0, is drawn in this highlight colour.
        assertEquals(0xffff6062, ((TextView) row(p.platControlClarity.rvList, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        // Row 1 is 720P, and its stream is the hd path for episode 1 at 720P.
        tap(row(p.platControlClarity.rvList, 1));
        StandIn.await(PlayScreen::playing);
        assertEquals("720P", p.tvClarity.getText().toString());
        assertTrue(address().endsWith("/5/hd/1-720P.mp4"));
    }

    @Test
    public void morePanelOpensTheSourcesAndSwitchesTheLine() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        tap(p.findViewById(R.id.iv_more));
        tap(p.platControlMore.itemSource);
        RecyclerView list = p.platSource.rvList;
        assertTrue(row(list, 0).findViewById(R.id.tv_text).isSelected());
        tap(row(list, 1));
        StandIn.await(() -> PlayScreen.playing() && address().contains("/ks/"));
        assertTrue(row(list, 1).findViewById(R.id.tv_text).isSelected());
    }

    @Test
    public void morePanelSetsVolumeBrightnessAndScale() throws Exception {
        PlayActivity a = start(5);
        PlayControlMoreView more = a.hdPlayer.platControlMore;
        tap(a.hdPlayer.findViewById(R.id.iv_more));
        // Opening the more panel leaves it with exactly one child.
        assertEquals(1, more.getChildCount());
        int voice = PlayDelegate.getInstance().getCurrentVoice();
        // Raising the volume moves both the player volume and the panel's bar by 1.
        tap(more.findViewById(R.id.iv_voice_add));
        assertEquals(voice + 1, PlayDelegate.getInstance().getCurrentVoice());
        assertEquals(voice + 1, more.voiceProgress.getProgress());
        int light = more.lightProgress.getProgress();
        // Lowering brightness subtracts 25 on the 0 to 255 bar, so 125 becomes 100 and the window
        // gets 100 / 255, about 0.392.
        tap(more.findViewById(R.id.iv_light_less));
        assertEquals((light - 25) / 255f, a.getWindow().getAttributes().screenBrightness, 0.001);
        // The three scale buttons set show types 4, -4 and 0 in that order.
        tap(more.findViewById(R.id.tv_scale_2));
        assertEquals(4, GSYVideoType.getShowType());
        tap(more.findViewById(R.id.tv_scale_3));
        assertEquals(-4, GSYVideoType.getShowType());
        tap(more.findViewById(R.id.tv_scale_1));
        assertEquals(0, GSYVideoType.getShowType());
    }

    @Test
    public void morePanelCollectsAndOpensTheCache() throws Exception {
        MineTab.login("13911000071");
        PlayActivity a = start(5);
        PlayControlMoreView more = a.hdPlayer.platControlMore;
        // Collecting needs a login and finishes asynchronously, after which the item is selected
        // and offers "取消收藏".
        tap(more.itemCollected);
        StandIn.await(() -> more.itemCollected.isSelected());
        assertEquals("取消收藏", more.itemCollected.tvText.getText().toString());
        tap(more.itemCache);
        // The 500 ms timer is set from an io thread.
        for (int i = 0; i < 50 && a.switcherHelper.getCurrentIndex() != 3; i++) {
            Thread.sleep(10);
            tick(100);
        }
        assertEquals(3, a.switcherHelper.getCurrentIndex());
    }

    @Test
    public void screenshotIsSavedToTheGallery() throws Exception {
        PlayActivity a = start(5);
        // Storage permissions are granted and an output stream is registered for the first gallery
        // image, so the saved bytes land in image.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        tap(a.hdPlayer.iv_screen_shot);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(image.size() > 0);
    }

    @Test
    public void shareAsksToLogInThenOpensTheShareChoice() throws Exception {
        PlayActivity a = start(5);
        HDPlayer p = a.hdPlayer;
        // Logged out, share sends the user to LoginActivity. After logging in, the same tap opens
        // the share choice.
        tap(p.iv_share);
        assertEquals(LoginActivity.class.getName(), shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());
        MineTab.login("13911000072");
        tap(p.iv_share);
        assertNotNull(shown(ChooseShareDialog.class));
    }

    @Test
    public void detailsSourceDialogShowsTheLineChosenElsewhere() throws Exception {
        PlayActivity a = start(5);
        View change = a.playFragment.getView().findViewById(R.id.item_change_source);
        tap(change);
        assertTrue(row(shown(ChooseSourceDialog.class).rvList, 0).findViewById(R.id.tv_title).isSelected());
        tap(shown(ChooseSourceDialog.class).findViewById(R.id.tv_cancel));
        tap(a.hdPlayer.platControlMore.itemSource);
        tap(row(a.hdPlayer.platSource.rvList, 1));
        StandIn.await(() -> PlayScreen.playing() && address().contains("/ks/"));
        tap(change);
        assertTrue(row(shown(ChooseSourceDialog.class).rvList, 1).findViewById(R.id.tv_title).isSelected());
    }

    /** Plays video 5, then its 720P stream after the server stopped serving mp4. */
    private static PlayErrorView failing() throws Exception {
        HDPlayer p = start(5).hdPlayer;
        // The format is changed after the first stream has started, so only the 720P stream asked
        // for next is served as m3u8.
        hd().addProperty("format", "m3u8");
        tap(p.tvClarity);
        tap(row(p.platControlClarity.rvList, 1));
        StandIn.await(() -> p.platError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, p.platError.getVisibility());
        return p.platError;
    }

    @Test
    public void anEmptyEpisodeListShowsTheErrorAndRetryLoadsAgain() throws Exception {
        // Index 4 is video 5's entry, and setting its hd count to 0 leaves no episodes to play.
        JsonObject players = server.seed().getAsJsonArray("videos").get(4).getAsJsonObject().getAsJsonObject("players");
        players.addProperty("hd", 0);
        // Reward ads are turned off before opening so the empty list, not the ad gate, is what the
        // test sees.
        PlayScreen.rewardAds(false);
        PlayErrorView error = PlayScreen.open(5, true).hdPlayer.platError;
        try {
            StandIn.await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());
        } finally {
            // The count is restored before retrying, so the retry finds episodes and plays.
            players.addProperty("hd", 4);
        }
        tap(error.tvRetry);
        StandIn.await(PlayScreen::playing);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void errorRetryPlaysAgain() throws Exception {
        PlayErrorView error = failing();
        // mp4 is served again before retry, so the retried 720P stream can play.
        hd().addProperty("format", "mp4");
        tap(error.tvRetry);
        StandIn.await(PlayScreen::playing);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(address().endsWith("/5/hd/1-720P.mp4"));
    }

    @Test
    public void errorChangeSourcePlaysTheOtherLine() throws Exception {
        PlayErrorView error = failing();
        tap(error.tvChangeSource);
        // Row 1 of the source dialog is the ks line, and playing it hides the error.
        tap(row(shown(ChooseSourceDialog.class).rvList, 1));
        StandIn.await(() -> PlayScreen.playing() && address().contains("/5/ks/"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void errorReportReachesTheServer() throws Exception {
        MineTab.login("13911000073");
        // The report needs a logged-in user. The server then lists it among the user's feedback
        // with the episode title and the line name.
        tap(failing().tvReportError);
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("报错信息已提交", ShadowToast.getTextOfLatestToast());
        String feedback = new Gson().toJson(MineTab.ok(MineTab.api().myMsg()).getFankui());
        assertTrue(feedback.contains("《厨房大作战 第1集》[源：高清线路]请修复"));
    }

    /**
     * Opens video 5 with true, where gateAsksOnMobileData passes false. It waits for the gate's
     * controls and checks that nothing plays.
     */
    private static PlayPermissionView gate() throws Exception {
        PlayPermissionView gate = PlayScreen.open(5, true).hdPlayer.platPermission;
        StandIn.await(() -> gate.llControl.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, gate.getVisibility());
        assertEquals(View.VISIBLE, gate.llControl.getVisibility());
        assertFalse(PlayScreen.playing());
        return gate;
    }

    @Test
    public void gateLetsAVipPlay() throws Exception {
        MineTab.login("13911000074");
        // The VIP is set on the server, and the user is reloaded so the local user carries it
        // before the video opens.
        MineTab.ok(MineTab.api().resetVip());
        UserManager.get().setUserInfo(MineTab.ok(MineTab.api().getUserInfo()));
        PlayPermissionView gate = PlayScreen.open(5, true).hdPlayer.platPermission;
        StandIn.await(PlayScreen::playing);
        assertTrue(PlayScreen.playing());
        assertEquals(View.GONE, gate.getVisibility());
    }

    @Test
    public void gateShowsTheAdControlsToOthersAndPlaysWithTheAdSwitchOff() throws Exception {
        MineTab.login("13911000075");
        PlayPermissionView gate = gate();
        // Ads are switched off after the gate is shown, so tapping the ad button plays at once and
        // hides the gate.
        PlayScreen.rewardAds(false);
        tap(gate.findViewById(R.id.iv_play_ad));
        StandIn.await(PlayScreen::playing);
        assertEquals(View.GONE, gate.getVisibility());
    }

    @Test
    public void gatePromotionOpensTheInvitePoster() throws Exception {
        MineTab.login("13911000076");
        // The gate's promotion entry leads to the share choice, and its poster item opens the
        // invite poster.
        tap(gate().findViewById(R.id.tv_tuiguang));
        tap(shown(ChooseShareDialog.class).findViewById(R.id.ll_haibao));
        assertNotNull(shown(ShareInviteDialog.class));
    }

    @Test
    public void gateLetsALoggedOutUserPlayForMinutesAfterAReward() throws Exception {
        // A reward recorded 60 seconds ago, in seconds, lets a logged-out user play with no gate.
        SPUtils.getInstance().put("reward_ad_time", System.currentTimeMillis() / 1000 - 60);
        PlayScreen.open(5, true);
        StandIn.await(PlayScreen::playing);
        assertTrue(PlayScreen.playing());
    }

    @Test
    public void gateAsksOnMobileData() throws Exception {
        PlayScreen.rewardAds(false);
        // false opens the video as on mobile data, so playback waits for the user to confirm.
        PlayPermissionView gate = PlayScreen.open(5, false).hdPlayer.platPermission;
        StandIn.await(() -> shown(AlertDialog.class) != null);
        AlertDialog ask = shown(AlertDialog.class);
        assertEquals("当前为非wifi网络，是否继续播放？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertFalse(PlayScreen.playing());
        // Confirming starts playback and hides the gate.
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        StandIn.await(PlayScreen::playing);
        assertEquals(View.GONE, gate.getVisibility());
    }
}
