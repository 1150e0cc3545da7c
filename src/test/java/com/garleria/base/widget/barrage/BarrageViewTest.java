/*
 * Tests barrage on the play screen against two servers: the app's own server from StandIn.serve()
 * and a DanmuServer, which serves a video's barrage when thirdParty(true) writes its URL parts
 * into the switch config. Most tests play video 3, call PlayScreen.frames() so barrage animations
 * follow the looper clock, and then step that clock until a text view with the wanted text is a
 * child of the BarrageView. Sent barrage is checked on screen and then on the server it went to;
 * toggling is checked through SPUtils, and settings through the view and HDPlayer.danmakuContext.
 */
package com.garleria.base.widget.barrage;

import static com.garleria.base.widget.PlayScreen.idle;
import static com.garleria.base.widget.PlayScreen.shown;
import static com.garleria.base.widget.PlayScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.utils.MD5;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.entity.BarrageEntity;
import com.garleria.base.entity.ThreeSendBarrage;
import com.garleria.base.http.HttpService;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.activity.LoginActivity;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.base.widget.HDPlayer;
import com.garleria.base.widget.PlayBarrageSendView;
import com.garleria.base.widget.PlayBarrageSettingView;
import com.garleria.base.widget.PlayScreen;
import com.garleria.base.widget.dialog.CommentsDialog;
import com.garleria.base.widget.dialog.SendBarrageDialog;
import com.google.gson.JsonObject;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.ApiServer;
import standin.DanmuServer;

/**
 * Barrage on video 3: fetched per episode as playback goes on and shown at its time, from the
 * own server or the third-party one; sent; toggled; set.
 */
@RunWith(RobolectricTestRunner.class)
public class BarrageViewTest {
    /**
     * Static, so the config edits made through server.seed() persist across tests in this class;
     * tearDown resets sf_status for that reason.
     */
    private static ApiServer server;
    private static DanmuServer danmu;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
        danmu = DanmuServer.start(0);
    }

    @AfterClass
    public static void stopDanmu() {
        danmu.stop();
    }

    @After
    public void tearDown() throws Exception {
        // Turns the third-party switch back off before the next test, since the config is shared.
        if (SystemConfigUtils.getSwitchEntity() != null && SystemConfigUtils.getSwitchEntity().isSf_status()) {
            thirdParty(false);
        }
        PlayScreen.stop();
    }

    /** Names the third-party stand-in in the switch config (sf_status) after the app's own load. */
    private static void thirdParty(boolean on) throws InterruptedException {
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        JsonObject s = server.seed().getAsJsonObject("system").getAsJsonObject("switch");
        s.addProperty("sf_status", on);
        // Empty strings when off. "dm?url=" and "dm" are the same paths that danmuOf and
        // sendThreeBarrage use on the DanmuServer.
        s.addProperty("sfdm_url", on ? danmu.url() : "");
        s.addProperty("sfdm_url_id", on ? "dm?url=" : "");
        s.addProperty("sfdm_url_url", on ? "dm" : "");
        SystemConfigUtils.loadSystemConfig();
        // Waits until the reloaded switch shows the new sf_status.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity().isSf_status() == on);
    }

    private static HDPlayer playing() throws InterruptedException {
        HDPlayer p = PlayScreen.start(3).hdPlayer;
        // From here, idle() with a duration moves barrage animations; plain idle() would not step
        // them.
        PlayScreen.frames();
        return p;
    }

    /** Plays the first second, which fetches the episode's barrage, and waits for the reply. */
    private static BarrageView fetched() throws InterruptedException {
        BarrageView view = playing().barrageView;
        // One second of looper clock starts the fetch; await then runs frames until the episode's
        // entries are in barrageMap.
        idle(1000);
        PlayScreen.await(() -> !view.barrageDelegate.barrageMap.isEmpty());
        return view;
    }

    private static TextView onScreen(BarrageView view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            // A null text matches the first child. Every child is cast to TextView.
            if (text == null || text.equals(((TextView) view.getChildAt(i)).getText().toString())) {
                return (TextView) view.getChildAt(i);
            }
        }
        return null;
    }

    /** Plays on until a barrage with this text (any, for null) is on screen, and returns it. */
    private static TextView shownText(BarrageView view, String text, long within) throws InterruptedException {
        // Steps of 50 ms of looper clock, so within 3000 means at most 60 steps. Returns null if
        // the text never appears.
        for (long t = 0; onScreen(view, text) == null && t < within; t += 50) {
            idle(50);
            Thread.sleep(5);
        }
        return onScreen(view, text);
    }

    private static long position() {
        // Milliseconds into the episode, read from the video manager, so the assertions below tie
        // a barrage to its playback time.
        return PlayDelegate.getInstance().exoPlayer.getGSYVideoManager().getCurrentPosition();
    }

    @Test
    public void episodeBarrageIsShownAtItsTime() throws Exception {
        BarrageView view = fetched();
        assertEquals(Color.WHITE, shownText(view, "开头就好看", 3000).getCurrentTextColor());
        // The test expects this entry to appear between 2 and 3 s into the episode.
        assertTrue(position() >= 2000 && position() < 3000);
        // The second entry is gold (0xFFFFD700) and appears between 5.5 and 6 s.
        assertEquals(0xFFFFD700, shownText(view, "这条巷子好有感觉", 4000).getCurrentTextColor());
        assertTrue(position() >= 5500 && position() < 6000);
    }

    @Test
    public void withSfStatusTheThirdPartyBarrageIsShown() throws Exception {
        thirdParty(true);
        // The third-party server keys barrage by the MD5 of the episode's media URL, so the id is
        // built from the same URL the player loads.
        String episode = server.url() + "media/3/hd/1.mp4";
        new Retrofit.Builder().baseUrl(danmu.url()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(HttpService.class)
                .sendThreeBarrage("dm", new ThreeSendBarrage(MD5.md5Java(episode), "路人", 3f, "第三方,好看[1]", "#00FF00", "right", "25px"))
                .execute();
        BarrageView view = fetched();
        assertEquals(0xFF00FF00, shownText(view, "第三方,好看[1]", 3000).getCurrentTextColor());
        assertTrue(position() >= 3000 && position() < 4000);
        // The own server's entry does not show within the next 3 s, which means its barrage is not
        // shown while sf_status is on.
        assertNull(shownText(view, "这条巷子好有感觉", 3000));
    }

    @Test
    public void anEmptyReplyShowsNothing() throws Exception {
        PlayActivity a = PlayScreen.start(5);
        PlayScreen.frames();
        // Video 5 gets an empty reply: no barrage in 4 s, playback goes on and no toast is shown.
        assertNull(shownText(a.hdPlayer.barrageView, null, 4000));
        assertTrue(PlayScreen.playing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleTurnsBarrageOffAndKeepsTheChoice() throws Exception {
        HDPlayer p = playing();
        tap(p.ivDanmu);
        // The default true means this false can only come from a saved value.
        assertFalse(SPUtils.getInstance().getBoolean("barrageEnable", true));
        assertEquals(View.INVISIBLE, p.tvBarrage.getVisibility());
        assertNull(shownText(p.barrageView, "开头就好看", 3000));
        tap(p.ivDanmu);
        // With the default now false, a true result must have been saved by the second tap.
        assertTrue(SPUtils.getInstance().getBoolean("barrageEnable", false));
        assertNotNull(shownText(p.barrageView, "这条巷子好有感觉", 3000));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void settingsChangeWhatIsDrawn() throws Exception {
        HDPlayer p = playing();
        tap(p.iv_danmu_setting);
        PlayBarrageSettingView s = p.platBarrageSetting;
        // Progress 40 gives alpha 0.4, both on the view and in the shared danmakuContext.
        shadowOf(s.sbAlpha).getOnSeekBarChangeListener().onProgressChanged(s.sbAlpha, 40, true);
        tap(s.llDisplay.getChildAt(0));
        shadowOf(s.sbTextSize).getOnSeekBarChangeListener().onProgressChanged(s.sbTextSize, 8, true);
        tap(s.llSpeed.getChildAt(4));
        assertEquals(0.4f, p.barrageView.getAlpha(), 0.001);
        assertEquals(0.4f, HDPlayer.danmakuContext.transparency, 0.001);
        // "1/4屏" of the 213 dp (639 px) player: two lines of 70 px.
        assertEquals(2, (int) HDPlayer.danmakuContext.getMaximumLinesPairs().get(BaseDanmaku.TYPE_SCROLL_RL));
        assertEquals(0.75f, HDPlayer.danmakuContext.scrollSpeedFactor, 0.001);
        p.send(new BarrageEntity("设置生效"));
        TextView item = shownText(p.barrageView, "设置生效", 100);
        // The text size is asserted in pixels at xxhdpi.
        assertEquals(60f, item.getTextSize(), 0.01);
        int width = p.barrageView.getWidth();
        // Duration is the distance, view width plus text width, divided by a speed of width/3000
        // px per ms. For a 1000 px view and a 200 px item that is 1200 / (1000/3000), or 3600 ms.
        assertEquals((long) ((width + item.getMeasuredWidth()) / (width / 3000f)), item.animate().getDuration());
    }

    /** The text is on the own layer and stored for episode 1 of video 3. */
    private static void sent(HDPlayer p, String text) throws InterruptedException {
        PlayScreen.await(() -> onScreen(p.barrageView, text) != null);
        assertNotNull(onScreen(p.barrageView, text));
        // Also checks the own server through MineTab.api(): the list for video "3", episode 1 must
        // hold the text.
        assertTrue(MineTab.ok(MineTab.api().getBarrageList("3", 1)).getList().stream().anyMatch(b -> text.equals(b.getContent())));
    }

    @Test
    public void eachInputAsksToLogInThenStoresAndShowsTheBarrage() throws Exception {
        PlayActivity a = PlayScreen.start(3);
        HDPlayer p = a.hdPlayer;
        tap(p.tvBarrage);
        // Not logged in, the first tap starts LoginActivity instead of the send dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());
        MineTab.login("13911000081");
        // Logging in reloads the video.
        StandIn.await(() -> !PlayScreen.playing());
        StandIn.await(PlayScreen::playing);
        PlayScreen.frames();
        tap(p.tvBarrage);
        shown(SendBarrageDialog.class).etBarrage.setText("好看哭了");
        tap(shown(SendBarrageDialog.class).findViewById(R.id.tv_send));
        sent(p, "好看哭了");

        // Second input: the phrase dialog. The tv_2 phrase is tapped, then submitted, and its text
        // is read from the view rather than hard-coded.
        a.sendBarrage();
        TextView phrase = shown(CommentsDialog.class).findViewById(R.id.tv_2);
        tap(phrase);
        tap(shown(CommentsDialog.class).findViewById(R.id.tv_submit));
        sent(p, phrase.getText().toString());

        // Third input: a PlayBarrageSendView built on the activity, whose send button goes through
        // the same path.
        PlayBarrageSendView bar = new PlayBarrageSendView(a);
        bar.etBarrage.setText("前方高能");
        tap(bar.findViewById(R.id.tv_send));
        sent(p, "前方高能");
    }

    @Test
    public void withSfStatusASentBarrageGoesToTheThirdPartyAndIsDrawnAtOnce() throws Exception {
        thirdParty(true);
        // Logged in before the screen opens, so no login detour and no reload.
        MineTab.login("13911000084");
        HDPlayer p = playing();
        tap(p.tvBarrage);
        shown(SendBarrageDialog.class).etBarrage.setText("三方弹幕");
        tap(shown(SendBarrageDialog.class).findViewById(R.id.tv_send));
        idle(200);
        // A software canvas that ShadowLegacyCanvas can record; the danmaku view is drawn into it
        // directly.
        Canvas canvas = new Canvas(Bitmap.createBitmap(p.danmakuView.getWidth(), p.danmakuView.getHeight(), Bitmap.Config.ARGB_8888));
        // The first frame after the player's clear() is blank.
        p.danmakuView.draw(canvas);
        p.danmakuView.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // The last text drawn on the canvas must be the sent barrage.
        assertEquals("三方弹幕", drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text);
        String episode = server.url() + "media/3/hd/1.mp4";
        // The third-party server stores the barrage under the episode's media URL.
        StandIn.await(() -> danmuOf(episode).contains("三方弹幕"));
        assertTrue(danmuOf(episode).contains("三方弹幕"));
    }

    /** What the third-party server answers for the video. */
    private static String danmuOf(String video) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(danmu.url() + "dm?url=" + video).build()).execute().body().string();
        } catch (Exception e) {
            // Wrapped as unchecked so danmuOf can be called inside the BooleanSupplier lambda
            // passed to StandIn.await.
            throw new IllegalStateException(e);
        }
    }
}
