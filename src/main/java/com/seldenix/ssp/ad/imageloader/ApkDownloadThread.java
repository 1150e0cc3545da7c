/*
 * Reads the Content-Disposition header of the download URL with a GET request on its own thread.
 * It then hands that header to an ApkInstallRunnable on the activity's UI thread, which chooses
 * the file name and starts the actual download. A failure while opening the URL or posting to the
 * UI thread goes to the listener's onFailed and to the log.
 */
package com.seldenix.ssp.ad.imageloader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadThread extends Thread {
    /**
     * Must be an Activity, because the header result is posted through runOnUiThread; a null
     * context ends the run without any callback.
     */
    public final Context context;
    public final String url;
    public final String fileName;
    public final DownLoadTask.DownLoadTaskListener listener;

    public ApkDownloadThread(Context context, String url, String fileName, DownLoadTask.DownLoadTaskListener listener) {
        super();
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try {

            Thread.currentThread()
                    .setUncaughtExceptionHandler(SADefaultThreadFactory.handler);

            if (context == null)
                return;

            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            // A one-element array, so the header value can be handed to the runnable. It stays an
            // empty string if the request throws, and becomes null when the response has no such
            // header.
            String[] disposition = new String[]{""};
            try {
                conn.setRequestMethod("GET");
                disposition[0] = conn.getHeaderField("Content-Disposition");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }

            ((Activity) context).runOnUiThread(new ApkInstallRunnable(this, disposition));

        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e);
            }
            Log.e("ADallianceLog", "MyDownLoadListener  MyDownLoadListener Exception" + e.getMessage());

        }

    }
}
