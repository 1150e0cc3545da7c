/*
 * Writes error-level log lines under a fixed tag or a given one.
 */
package com.garleria.base.utils;

import android.util.Log;

/**
 * Logcat wrapper.
 */
public class LogUtil {
    private static final String TAG = "garleria";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so Log.e always gets a non-null
        // string.
        Log.e(tag, String.valueOf(msg));
    }
}
