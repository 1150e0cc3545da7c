/*
 * Starts an APK download when an ad view is clicked, using the material's deeplink as the URL.
 * With a progress Handler, it records the download state on the AllianceAdHandler and runs an
 * ApkDownloadManager. That manager's DownloadProgressListener posts progress back to the same
 * Handler. Without a Handler, it passes the job to DownLoadTask with a DownloadTaskListener. Both
 * paths report the download start first and always end by marking the download tip dialog as not
 * showing.
 */
package com.seldenix.ssp.ad.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.imageloader.DatabaseHelper;
import com.seldenix.ssp.ad.imageloader.DownLoadTask;
import com.seldenix.ssp.ad.imageloader.DownloadInfo;
import com.seldenix.ssp.ad.imageloader.ApkDownloadManager;

public class DownloadClickListener implements View.OnClickListener {
    public final AllianceAdHandler adHandler;
    public final Activity activity;
    public final Material material;
    public final Handler handler;
    public final SAAllianceAdData data;

    public DownloadClickListener(AllianceAdHandler adHandler, Activity activity, Material material, Handler handler, SAAllianceAdData data) {
        this.adHandler = adHandler;
        this.activity = activity;
        this.material = material;
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Both download paths write into an nmssp_download folder under the activity's external
        // cache directory.
        String path = activity.getExternalCacheDir() + "/nmssp_download/";
        // Only the DownLoadTask path uses this name: the last segment of the apk name plus 01.apk,
        // so dir/game.apk becomes game.apk01.apk.
        final String noVersionFileName = lastPathSegment(material.getApkname()) + "01.apk";

        Toast.makeText(activity, "正在下载app", Toast.LENGTH_LONG).show();
        if (handler != null) {
            String url = material.getDeeplink();
            // With a null deeplink nothing is downloaded on this path, but the toast has already
            // shown and the dialog flag is still cleared below.
            if (url != null) {
                adHandler.downloadstate = 1;
                // The file name is whatever follows the last slash, e.g. .../dl/app.apk gives
                // app.apk. A URL with no slash is used whole, because lastIndexOf returns -1.
                String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                adHandler.reportLedownstarttrsMonitor("", "", data);

                adHandler.apkName = fileName;
                // The manager gets the handler's ad implementation and a progress listener tied
                // back to this click listener, so its updates reach the same Handler.
                adHandler.downLoader = ApkDownloadManager.createInstance(new DatabaseHelper(activity), adHandler.adImpl, new DownloadProgressListener(this));
                adHandler.info = new DownloadInfo(fileName, url);
                // The task is saved and the static download directory is set before startDownload
                // runs, so the manager has both in place.
                adHandler.downLoader.saveTask(adHandler.info);
                ApkDownloadManager.downloadDir = path;
                adHandler.downLoader.startDownload(adHandler.info.getUrl(), path);
            }
        } else {
            adHandler.reportLedownstarttrsMonitor("", "", data);
            // On this path no progress is shown; only success or failure comes back, through
            // DownloadTaskListener.
            DownLoadTask.startDownload(material.getDeeplink(), path, noVersionFileName, new DownloadTaskListener(this), activity);
        }
        adHandler.downloadTipDialogShowing = false;
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        // Taking the later of the last slash and the last backslash handles either separator. When
        // neither is present, idx is -1 and the whole name is kept.
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(idx + 1);
    }
}
