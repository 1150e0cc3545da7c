/*
 * Tests casting to a TV. A Renderer is started under the name "客厅电视", the episode plays through
 * PlayScreen.start(), the TV button opens the picker, and the listed device is tapped. The first
 * test follows the remote controls through pause, seek, next episode and cancel, checking the
 * renderer's state, URI and title and the IS_CONNECT flag. The second stops the renderer after it
 * is listed, so the cast gets no answer.
 */
package com.garleria.base.widget;

import static com.garleria.base.download.DownloadManagerTest.layout;
import static com.garleria.base.download.DownloadManagerTest.pump;
import static com.garleria.base.widget.PlayScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.activity.PlayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Renderer;

/** Casting the playing episode to a TV against the stand-in renderer. */
@RunWith(RobolectricTestRunner.class)
public class PlayTVViewTest {
    /**
     * Set per test and stopped in tearDown; a test that stops it itself sets it to null so it is
     * not stopped twice.
     */
    private Renderer tv;

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() {
        PlayScreen.stop();
        if (tv != null) {
            tv.stop();
        }
    }

    /** Opens the picker on a playing episode and waits until it lists the TV. */
    private PlayTVView picker(PlayActivity play) throws InterruptedException {
        // A tap on the TV button shows the picker and the "正在搜索设备" toast; pump then waits until
        // the search lists the renderer by name.
        tap(play.hdPlayer.ivTv);
        PlayTVView picker = play.hdPlayer.platTv;
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals("正在搜索设备", ShadowToast.getTextOfLatestToast());
        pump(() -> picker.baseQuickAdapter.getData().stream().anyMatch(d -> d.getName().equals("客厅电视")));
        // Lays the list out before its first row is taken with getChildAt(0).
        layout(picker.rvList);
        return picker;
    }

    @Test
    public void castsTheEpisodeThenPausesSeeksPlaysTheNextAndCancelsBackToLocalPlayback() throws Exception {
        tv = Renderer.start("客厅电视");
        PlayActivity play = PlayScreen.start(3);
        // Taken before casting, to check that the TV gets this address and that the next episode
        // sends a different one.
        String url = PlayDelegate.getInstance().getPlayAddress();
        tap(picker(play).rvList.getChildAt(0));
        pump(() -> ShadowToast.showedToast("投屏成功"));
        PlayTVPlaceHolderView remote = play.hdPlayer.platTvPlaceHolder;
        assertEquals(View.VISIBLE, remote.getVisibility());
        assertEquals("客厅电视", remote.tvTvName.getText().toString());
        assertEquals("PLAYING", tv.getState());
        assertEquals(url, tv.getUri());
        assertEquals("春风十里巷 1", tv.getTitle());
        assertFalse(PlayScreen.playing());
        assertTrue(SPUtils.getInstance().getBoolean(Constants.IS_CONNECT));
        // A pause and resume of the activity must not restart local playback while casting.
        PlayScreen.controller.pause().resume();
        assertFalse(PlayScreen.playing());

        tap(remote.startFull);
        pump(remote.startFull::isSelected);
        assertEquals("PAUSED_PLAYBACK", tv.getState());
        // Calls the listener directly with fromUser true; the test expects progress 50 to land at
        // 00:00:30 on the TV.
        shadowOf(remote.seekBar).getOnSeekBarChangeListener().onProgressChanged(remote.seekBar, 50, true);
        pump(() -> tv.getPosition().equals("00:00:30"));
        // Clears the earlier "投屏成功" toast, so the next pump waits for the one sent for the next
        // episode.
        ShadowToast.reset();
        tap(remote.ivNext);
        pump(() -> ShadowToast.showedToast("投屏成功"));
        assertEquals("春风十里巷 2", tv.getTitle());
        assertEquals("PLAYING", tv.getState());
        assertNotEquals(url, tv.getUri());
        // The next episode is cast with the address the delegate now holds.
        assertEquals(PlayDelegate.getInstance().getPlayAddress(), tv.getUri());

        tap(remote.findViewById(R.id.tv_cancel_tv));
        pump(() -> tv.getState().equals("STOPPED"));
        assertEquals(View.GONE, remote.getVisibility());
        assertTrue(PlayScreen.playing());
        assertFalse(SPUtils.getInstance().getBoolean(Constants.IS_CONNECT));
        // After cancelling, local playback must survive a pause and resume.
        PlayScreen.controller.pause().resume();
        assertTrue(PlayScreen.playing());
    }

    @Test
    public void aTvThatDoesNotAnswerShowsCastFailed() throws Exception {
        tv = Renderer.start("客厅电视");
        PlayActivity play = PlayScreen.start(3);
        PlayTVView picker = picker(play);
        // Stopped after it was listed, so the picker still shows the row but the cast request gets
        // no answer.
        tv.stop();
        tv = null;
        tap(picker.rvList.getChildAt(0));
        pump(() -> ShadowToast.showedToast("投屏失败"));
        // On failure the remote panel stays hidden and local playback goes on.
        assertEquals(View.GONE, play.hdPlayer.platTvPlaceHolder.getVisibility());
        assertTrue(PlayScreen.playing());
    }
}
