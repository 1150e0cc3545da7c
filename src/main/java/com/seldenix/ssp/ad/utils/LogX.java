/*
 * Wraps android.util.Log and takes either a String tag or any object whose simple class name
 * becomes the tag.
 */
package com.seldenix.ssp.ad.utils;

import android.util.Log;

/** Logging with a String tag or the caller's class name as tag. */
public class LogX {

    private static String tag(Object tag) {
        // tag must not be null: any non-String tag is replaced by the simple name of its class.
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), msg);
    }
}
