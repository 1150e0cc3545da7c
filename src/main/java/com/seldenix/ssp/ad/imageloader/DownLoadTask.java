/*
 * Holds the entry points and shared state for downloads. It decodes an image from a URL into a
 * Bitmap, opens HTTP or HTTPS connections, and starts an APK download by launching an
 * ApkDownloadThread. The static lists record which APK names are in progress and which
 * notification id each name uses; ApkInstallRunnable and DownloadProgressListener read and change
 * them.
 */
package com.seldenix.ssp.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldenix.ssp.ad.http.HttpHelper;
import com.seldenix.ssp.ad.manager.AdManager;
import com.seldenix.ssp.ad.utils.BitmapDecodeUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class DownLoadTask {

    static {
        // The pool is created here and not used afterwards.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * Names ending in .apk for downloads between start and finish. ApkInstallRunnable adds them
     * and DownloadProgressListener.downloadFinish removes them.
     */
    public static ArrayList<String> downloadingApkList = new ArrayList<>();

    /**
     * Returns null for an empty URL or for any failure while connecting or decoding; the stream is
     * closed whenever it was opened.
     */
    public static Bitmap downloadBitmap(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        InputStream stream = null;
        Bitmap bitmap = null;
        long st = System.currentTimeMillis();
        try {
            HttpURLConnection httpConnection = openConnection(url);
            httpConnection.setConnectTimeout(3000);

            final String contentDisposition =
                    httpConnection.getHeaderField("Content-Disposition");
            final String contentType = httpConnection.getHeaderField("Content-Type");

            stream = httpConnection.getInputStream();
            bitmap = BitmapDecodeUtil.decodeBitmap(AdManager.getInstance().getContext(), stream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Returns null instead of throwing when the URL is malformed or opening fails. For https, the
     * SSL setup in HttpHelper runs first.
     */
    public static HttpURLConnection openConnection(String url) {
        HttpURLConnection connection = null;
        try {
            URL connectUrl = new URL(url);
            String protocol = connectUrl.getProtocol().toLowerCase();

            if (protocol.equals("https")) {
                HttpHelper.initSsl();
                connection = (HttpsURLConnection) connectUrl.openConnection();
            } else {
                connection = (HttpURLConnection) connectUrl.openConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Returns at once, and the work runs on a new ApkDownloadThread. The listener gets onFailed
     * from that thread, or onSuccess with the save directory after the file finishes. context must
     * be an Activity, because the thread posts to its UI thread.
     */
    public static void startDownload(String url, String saveDir, String fileName, DownLoadTaskListener listener, Context context) {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        ApkDownloadThread downloadThread = new ApkDownloadThread(context, url, fileName, listener);
        downloadThread.start();

    }

    public interface DownLoadTaskListener {
        void onSuccess(String result);

        void onFailed(Exception e);
    }

    /**
     * A name's index in this list is the id of its download notification.
     */
    public static ArrayList<String> apkNameList = new ArrayList<>();
    public static int retryCount = 0;
}
