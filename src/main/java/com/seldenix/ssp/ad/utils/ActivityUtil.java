/*
 * Tracks the host's current activity through lifecycle callbacks and keeps it behind a weak
 * reference, so the SDK does not keep a finished activity alive. getCurrentActivity returns null
 * before any activity is created and after the tracked one is destroyed.
 */
package com.seldenix.ssp.ad.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** The host's current activity, followed through the application's lifecycle callbacks. */
public class ActivityUtil {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    /**
     * Each call registers another callback, so this should run once; AdManager.init makes that
     * call.
     */
    public static void track(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compared by identity, so destroying an older activity does not clear a newer
                // current one.
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }

    /** The activity last created or resumed, if still alive. */
    public static Activity getCurrentActivity() {
        return current.get();
    }

    /**
     * Unwraps a weak activity reference as a Context, returning null for a null reference.
     */
    public static Context getContext(WeakReference<Activity> activity) {
        return activity == null ? null : activity.get();
    }
}
