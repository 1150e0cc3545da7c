/*
 * Throttles click actions across the whole app. One static timestamp is shared by every caller, so
 * a click on any view blocks clicks on all views for 1 s.
 */
package com.garleria.base.utils;

import android.os.SystemClock;
import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Runs a click action unless another one ran less than 1 s ago.
 */
public class DoubleClickHelper {
    private static final long INTERVAL = 1000;
    private static long lastClick;

    public static void notDoubleClick(View view, Consumer<View> action) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click has run yet. elapsedRealtime counts from boot and does not jump when
        // the clock is changed. A click 999 ms after the last one is dropped; one at 1000 ms runs.
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return;
        }
        // Set before the action runs, so an action that throws still starts the 1 s window.
        lastClick = now;
        try {
            action.accept(view);
        } catch (Exception e) {
            LogUtil.e("notDoubleClick: " + e);
        }
    }
}
