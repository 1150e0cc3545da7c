/*
 * Returns a new Handler bound to the main looper on every call, for posting work to the UI thread.
 */
package com.seldenix.ssp.ad.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    /** A handler on the main thread. */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
