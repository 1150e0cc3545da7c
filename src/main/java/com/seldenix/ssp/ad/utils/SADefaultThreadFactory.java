/*
 * Creates SDK worker threads named nmssp-1, nmssp-2 and so on, each with a shared handler that
 * logs any uncaught exception.
 */
package com.seldenix.ssp.ad.utils;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Threads of the SDK's pools; an exception escaping SDK work is logged instead of killing the app. */
public class SADefaultThreadFactory implements ThreadFactory {
    /**
     * Public and static, so replacing it changes the handler only for threads created afterwards.
     */
    public static Thread.UncaughtExceptionHandler handler =
            (thread, e) -> Log.e("ADallianceLog", "uncaught in " + thread.getName(), e);
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "nmssp-" + count.incrementAndGet());
        t.setUncaughtExceptionHandler(handler);
        return t;
    }
}
