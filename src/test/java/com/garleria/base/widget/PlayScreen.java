/*
 * Helpers that drive PlayActivity under Robolectric. open() sets a connected network, resets the
 * play counters, routes RxJava's computation scheduler to a TestScheduler and builds the activity
 * with setup(); start() also turns reward ads off and waits for playback. Tests then move time in
 * two ways: idle() and await() run the main looper's clock, which the player follows, while tick()
 * advances the TestScheduler and runs what its timers posted. rx and controller are static state
 * shared by every call, so tick() needs open() to have run first, and stop() must run after each
 * test to close the activity and undo the scheduler, choreographer and ad-config changes.
 */
package com.garleria.base.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garleria.base.StandIn;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.DoubleClickHelper;
import com.garleria.base.utils.SystemConfigUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: the play screen as the app opens it, with RxJava timers on a test clock and the
 * player's clock on the main looper's.
 */
public final class PlayScreen {
    /**
     * Replaced on every open(); it stays null until the first open(), so tick() before that throws
     * NullPointerException.
     */
    public static TestScheduler rx;
    /**
     * Kept so stop() can take the activity through pause, stop and destroy; set back to null
     * there, so a second stop() does nothing.
     */
    public static ActivityController<PlayActivity> controller;

    private PlayScreen() {
    }

    /** Opens the video on Wi-Fi or mobile data, as the app does, without waiting. */
    public static PlayActivity open(int vodId, boolean wifi) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The arguments are detailed state, network type, subtype 0, available and state, so the
        // app sees a connected Wi-Fi or mobile network before the activity reads it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                0, true, NetworkInfo.State.CONNECTED));
        // Waits for the app's own config load, so the later reset and scheduler swap happen after
        // that load has finished.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        // As in a fresh app process: no click yet, no play yet (every third play waits 2.1 s).
        ReflectionHelpers.setStaticField(DoubleClickHelper.class, "lastClick", 0L);
        // Clears the play count and speed left on the PlayDelegate singleton by an earlier test in
        // the same process.
        PlayDelegate.getInstance().playsNumber = 0;
        PlayDelegate.getInstance().playSpeed = 1;
        rx = new TestScheduler();
        // Must come before buildActivity: only computation-scheduler timers created after this
        // call run on rx.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        controller = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class).putExtra("movies_id", vodId)).setup();
        return controller.get();
    }

    /**
     * Opens the video on Wi-Fi with the server's reward ads off (so no ad gate), and waits until
     * its first episode plays.
     */
    public static PlayActivity start(int vodId) throws InterruptedException {
        // Done before open(), so the activity starts with the switch already off.
        rewardAds(false);
        PlayActivity activity = open(vodId, true);
        // Each round is one StandIn.await; after four rounds it returns whatever the player's
        // state is then.
        for (int i = 0; i < 4 && !playing(); i++) {
            StandIn.await(PlayScreen::playing);
        }
        return activity;
    }

    /** Turns the server's reward-ad switch on or off, after the app's own load, and waits for it. */
    public static void rewardAds(boolean on) throws InterruptedException {
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        // Edits the config that StandIn.serve() returns, then reloads it, so the next config
        // request sees the new exc_switch.
        StandIn.serve().seed().getAsJsonObject("system").getAsJsonObject("ad_config").addProperty("exc_switch", on);
        SystemConfigUtils.loadSystemConfig();
        // Returns only once ADUtils reports the new value.
        StandIn.await(() -> ADUtils.isShowJiLiAd() == on);
    }

    public static boolean playing() {
        PlayDelegate delegate = PlayDelegate.getInstance();
        // Both the delegate's state and the video manager must agree, so a player that was stopped
        // or is still preparing counts as not playing.
        return delegate.getCurrentState() == 3 && delegate.exoPlayer.getGSYVideoManager().isPlaying();
    }

    /** A tap, then a frame of what it posted (ButterKnife takes the next click only after that). */
    public static void tap(View view) {
        view.performClick();
        // Runs 16 ms of looper clock.
        idle(16);
    }

    /** The showing dialog of this type, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs also lists dialogs shown earlier, so the isShowing check skips any that
        // were dismissed; the first match in that order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** One touch event at (x, y). */
    public static void touch(View view, int action, float x, float y) {
        // Down time and event time 0, meta state 0; recycle() returns the event to the pool once
        // it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * From now on frames follow the looper's clock, so a running animation (a barrage crossing)
     * does not run the clock ahead; idle with time, not plain idle().
     */
    public static void frames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Like StandIn.await, but each round also runs a frame of the clock (see frames()). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Five seconds of wall time, with no failure on timeout: callers assert afterwards. Each
        // round sleeps at least 10 ms, so there are at most about 500 rounds, or about 8 s of
        // looper clock.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(16);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for this long of its clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Moves the RxJava timers on, then runs what they posted. */
    public static void tick(long ms) {
        rx.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        // Runs what is due now without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the screen; restores RxJava, frames and the server's reward ads; forgets the ad config. */
    public static void stop() {
        if (controller != null) {
            // Closes the activity before RxJavaPlugins.reset, so disposal on destroy still happens
            // with rx in place.
            controller.pause().stop().destroy();
            controller = null;
        }
        RxJavaPlugins.reset();
        ShadowChoreographer.setPaused(false);
        // Sets the switch back to on for the next test, since the server config is shared across
        // tests.
        StandIn.serve().seed().getAsJsonObject("system").getAsJsonObject("ad_config").addProperty("exc_switch", true);
        ADUtils.CONFIG_ENTITY = null;
    }
}
