/*
 * Tests the floating small player window held by the WindowViewManager singleton. Without overlay
 * permission, the play screen asks for it instead of shrinking. With permission, the activity
 * finishes and the window carries on from the current position. Closing the window stops playback
 * and clears the delegate, and tapping the window reopens PlayActivity. Because the manager and
 * PlayDelegate are shared singletons, tearDown closes any open window and stops playback so each
 * test starts clean.
 */
package com.garleria.base.manager;

import static com.garleria.base.download.DownloadManagerTest.pump;
import static com.garleria.base.widget.PlayScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.MotionEvent;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.widget.FloatPlayView;
import com.garleria.base.widget.PlayScreen;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The small window: overlay permission, playback carried over, tap back, close. */
@RunWith(RobolectricTestRunner.class)
public class WindowViewManagerTest {
    /**
     * This is the shared instance, so a window left open here would carry into the next test,
     * which is why tearDown exists.
     */
    private final WindowViewManager windows = WindowViewManager.getInstance();

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() {
        // The window is closed only if it is shown, since the permission test never opens one.
        if (windows.isShow()) {
            windows.closeSmallWindow(true);
        }
        PlayScreen.stop();
    }

    /** Plays movie 3 for 5 s, then taps the small-window button. */
    private PlayActivity playThenShrink(boolean allowed) throws Exception {
        // Sets Robolectric's overlay permission answer before playback starts, which decides which
        // branch the small-window button takes.
        ShadowSettings.setCanDrawOverlays(allowed);
        PlayActivity play = PlayScreen.start(3);
        // Five seconds of playback give a position of at least 4000 ms to compare the window's
        // player against.
        PlayScreen.idle(5000);
        tap(play.hdPlayer.ivXiaochuang);
        return play;
    }

    @Test
    public void withoutOverlayPermissionItAsksForIt() throws Exception {
        PlayActivity play = playThenShrink(false);
        ShadowActivity.IntentForResult ask = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        // The settings screen is requested for this app's package with request code 10, and the
        // play screen must stay open with no window shown.
        assertEquals("package:com.garleria.base", ask.intent.getDataString());
        assertEquals(10, ask.requestCode);
        assertFalse(windows.isShow());
        assertFalse(play.isFinishing());
    }

    @Test
    public void theWindowGoesOnFromTheCurrentPositionAndCloseClearsPlayback() throws Exception {
        PlayActivity play = playThenShrink(true);
        // The position is read before the window takes over. The window's player must reach at
        // least this value, showing that it resumed rather than started again from zero.
        long position = PlayDelegate.getInstance().getCurrenPosition();
        assertTrue(position >= 4000);
        assertTrue(play.isFinishing());
        FloatPlayView window = windows.floatPlayView;
        assertTrue(windows.isShow());
        assertTrue(window.isAttachedToWindow());
        // Polls until the window's player has caught up with the position that was handed over.
        pump(() -> window.getVideoView().getGSYVideoManager().getCurrentPosition() >= position);
        assertTrue(window.getVideoView().getGSYVideoManager().isPlaying());

        window.findViewById(R.id.iv_close).performClick();
        // Gives the close 100 ms of looper time to detach the view and reset playback.
        PlayScreen.idle(100);
        assertFalse(windows.isShow());
        assertFalse(window.isAttachedToWindow());
        assertFalse(window.getVideoView().getGSYVideoManager().isPlaying());
        // State -1 and an empty episode list show that the delegate's playback was cleared, not
        // just that the window was removed.
        assertEquals(-1, PlayDelegate.getInstance().getCurrentState());
        assertTrue(PlayDelegate.getInstance().getEpisodesList().isEmpty());
    }

    @Test
    public void aTapOnTheWindowReopensThePlayScreen() throws Exception {
        playThenShrink(true);
        FloatPlayView window = windows.floatPlayView;
        // A down and an up at the same point (5, 100) make a tap rather than a drag, so the window
        // reopens the play screen.
        PlayScreen.touch(window, MotionEvent.ACTION_DOWN, 5, 100);
        PlayScreen.touch(window, MotionEvent.ACTION_UP, 5, 100);
        assertEquals(PlayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(windows.isShow());
        assertNull(windows.floatPlayView);
        // Unlike close, which leaves state -1, the delegate stays at state 3 here, so playback is
        // handed back to the play screen instead of being reset.
        assertEquals(3, PlayDelegate.getInstance().getCurrentState());
    }
}
