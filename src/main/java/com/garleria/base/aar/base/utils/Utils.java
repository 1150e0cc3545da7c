/*
 * Keeps one application-wide Context for helpers that have no view at hand, formats byte counts,
 * reads the app version code and stores a per-video episode index through SPUtils under a prefixed
 * key. init must run before getContext returns anything but null.
 */
package com.garleria.base.aar.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Holds the application context (set by {@link #init} at start) and small helpers.
 */
public class Utils {
    /** Prefix of the saved episode index, so it does not clash with the "intro,outro" value stored under the bare vod id. */
    private static final String VIDEO_INDEX = "video_index_";
    private static Context context;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold an Activity.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Human size, e.g. "512B", "3.4KB", "1.2MB", "2.05GB". */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Example: 1536 bytes gives 1.5, printed as "1.5KB"; 5 * 1024 * 1024 bytes passes on to
        // the MB branch as 5.0.
        double value = size / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.1fKB", value);
        }
        value /= 1024;
        if (value < 1024) {
            return String.format(Locale.US, "%.1fMB", value);
        }
        return String.format(Locale.US, "%.2fGB", value / 1024);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The saved episode index of a movie, 0 when none is saved. */
    public static int getVideoIndex(String vodId) {
        try {
            // Any stored value that isn't a plain decimal int, null included, makes parseInt
            // throw, and the result is 0.
            return Integer.parseInt(SPUtils.getInstance().getString(VIDEO_INDEX + vodId));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveVideoIndex(String vodId, String index) {
        // The index is stored as text and getVideoIndex parses it back. Example: vodId "42" is
        // stored under "video_index_42".
        SPUtils.getInstance().put(VIDEO_INDEX + vodId, index);
    }
}
