/*
 * Streams a GIF from a URL into a cache file on one background thread, so downloads run one after
 * another, and reports progress, success or failure on the main thread.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;

import com.seldenix.ssp.ad.imageloader.DownLoadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads GIF materials into the cache; the listener runs on the main thread. */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new SADefaultThreadFactory());

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /** Saves url as {cache}/nmssp_gif/{fileName}.gif; success reports the directory. */
    public void downloadGif(Context context, String url, String fileName, OnDownloadListener listener) {
        File dir = new File(context.getCacheDir(), "nmssp_gif");
        executor.execute(() -> {
            try {
                dir.mkdirs();
                HttpURLConnection conn = DownLoadTask.openConnection(url);
                // getContentLength is -1 when the server sends no length; percent then stays 0.
                int total = conn.getContentLength();
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(new File(dir, fileName + ".gif"))) {
                    byte[] buf = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // For example 4096 of 16384 bytes gives 25; one progress post is made for
                        // every buffer read.
                        int percent = total > 0 ? done * 100 / total : 0;
                        HandlerUtil.getHandler().post(() -> listener.onDownloading(percent));
                    }
                }
                // Success passes the directory, not the file; the file itself is fileName plus
                // .gif inside it.
                HandlerUtil.getHandler().post(() -> listener.onDownloadSuccess(dir));
            } catch (Exception e) {
                // Any exception from opening, reading or writing is delivered to onDownloadFailed
                // on the main thread.
                HandlerUtil.getHandler().post(() -> listener.onDownloadFailed(e));
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
