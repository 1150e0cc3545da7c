/*
 * Process-wide image loader. loadImage answers from the disk cache when it holds the URL.
 * Otherwise it queues an ImageLoadRunnable on a fixed pool sized to the processor count. The cache
 * exists only if AdManager already had a context when the singleton was first built; without it
 * every request downloads. Empty URLs and cache hits are answered on the caller's thread, and
 * downloads through a posted handler task.
 */
package com.seldenix.ssp.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.seldenix.ssp.ad.imageloader.cache.DiskImageCache;
import com.seldenix.ssp.ad.imageloader.cache.ImageCache;
import com.seldenix.ssp.ad.manager.AdManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    public static volatile ImageLoader instance;

    public ExecutorService executor;
    public ImageCache cache;

    public static ImageCache getCache(ImageLoader loader) {
        return loader.cache;
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public ImageLoader() {
        int cpu_number = Runtime.getRuntime().availableProcessors();
        executor = Executors.newFixedThreadPool(cpu_number);

        Context context = AdManager.getInstance().getContext();
        if (context != null)
            cache = new DiskImageCache(context);
    }

    public void loadImage(String imgUrl, ImageLoadListener listener) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                if (listener != null)
                    listener.onFailed(imgUrl, new Exception("image url is empty"));
                return;
            }

            Bitmap bitmap = null;
            if (cache != null)
                bitmap = cache.getBitmap(imgUrl);
            // A cached bitmap with a null listener still goes to downloadImage, whose result then
            // rewrites the cache.
            if (bitmap != null && listener != null) {
                listener.onSuccess(imgUrl, bitmap);
            } else {
                downloadImage(imgUrl, listener);
            }
        } catch (Exception e) {
            if (listener != null)
                listener.onFailed(imgUrl, e);
        }
    }

    public final void downloadImage(String imgUrl, ImageLoadListener listener) {
        executor.submit(new ImageLoadRunnable(this, imgUrl, listener));
    }



    public interface ImageLoadListener {
        void onSuccess(String imgUrl, Bitmap bitmap);
        void onFailed(String imgUrl, Exception e);
    }

    public interface DownloadLocalListener{
        void onSuccess(String imgUrl, String localUrl);
        void onFailed(String imgUrl, Exception e);
    }

}
