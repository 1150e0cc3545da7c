/*
 * Worker task queued by ImageLoader.downloadImage. It downloads one bitmap on an executor thread
 * and posts the bitmap or the exception to HandlerUtil's handler inside a DeliverResultRunnable.
 * It then stores a successful bitmap in the loader's cache, so later loadImage calls for the same
 * URL skip the download.
 */
package com.seldenix.ssp.ad.imageloader;

import android.graphics.Bitmap;

import com.seldenix.ssp.ad.utils.HandlerUtil;
import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

public class ImageLoadRunnable implements Runnable {

    public final String url;
    public final ImageLoader.ImageLoadListener listener;
    public final ImageLoader loader;

    public ImageLoadRunnable(ImageLoader loader, String url, ImageLoader.ImageLoadListener listener) {
        this.url = url;
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
        Bitmap bitmap = null;
        Exception error = null;
        try {
            bitmap = DownLoadTask.downloadBitmap(url);
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        // Posted before the cache write, so the listener may run before the bitmap is cached.
        HandlerUtil.getHandler().post(new DeliverResultRunnable(this, bitmap, error));

        // 下载成功后写入缓存
        if (bitmap != null && ImageLoader.getCache(loader) != null) {
            ImageLoader.getCache(loader).putBitmap(url, bitmap);
        }
    }
}
