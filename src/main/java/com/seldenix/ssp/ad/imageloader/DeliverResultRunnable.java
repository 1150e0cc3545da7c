/*
 * Hands one image load's outcome to its listener. A non-null bitmap becomes onSuccess. Otherwise
 * the listener gets onFailed with the captured error, or with a generic exception when none was
 * captured. ImageLoadRunnable posts it to HandlerUtil's handler, so the listener runs on that
 * handler's thread rather than on the download worker.
 */
package com.seldenix.ssp.ad.imageloader;

import android.graphics.Bitmap;

import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

public class DeliverResultRunnable implements Runnable {
    public final ImageLoadRunnable loadRunnable;
    public final Bitmap bitmap;
    public final Exception error;


    public DeliverResultRunnable(ImageLoadRunnable loadRunnable, Bitmap bitmap, Exception error) {
        this.loadRunnable = loadRunnable;
        this.bitmap = bitmap;
        this.error = error;
    }

    @Override
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
        // The bitmap alone decides the outcome: an error passed along with a non-null bitmap is
        // never reported.
        if (bitmap != null) {
            if (loadRunnable.listener != null)
                loadRunnable.listener.onSuccess(loadRunnable.url, bitmap);
        } else {
            if (loadRunnable.listener != null && error != null) {
                loadRunnable.listener.onFailed(loadRunnable.url, error);
            } else if (loadRunnable.listener != null) {
                loadRunnable.listener.onFailed(loadRunnable.url, new Exception("download image exception"));
            }
        }
    }
}
