/*
 * Runs on the UI thread after ApkDownloadThread has read the headers. It picks the APK file name,
 * skips a name already being downloaded, posts an ongoing download notification and builds the
 * install intent for the finished file. It then starts ApkDownloadManager with a
 * DownloadProgressListener, which later updates that notification and installs the file. The
 * static lists in DownLoadTask are the shared state: apkNameList gives each name its notification
 * id, and downloadingApkList marks names in progress.
 */
package com.seldenix.ssp.ad.imageloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.crypto.CryptoUtil;
import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

import java.io.File;

/**
 * 线程更新UI
 */
public class ApkInstallRunnable implements Runnable {

    public final ApkDownloadThread apkDownloadThread;
    /**
     * Filled by the download thread before this runnable is posted; element 0 holds the raw
     * Content-Disposition value or null.
     */
    public final String[] disposition;

    public ApkInstallRunnable(ApkDownloadThread apkDownloadThread, String[] disposition) {
        super();
        this.apkDownloadThread = apkDownloadThread;
        this.disposition = disposition;
    }

    @Override
    public void run() {
        Thread.currentThread()
                .setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
        String updateName = apkDownloadThread.fileName;

        // The URL hash is the name kept when neither the header nor the URL yields one.
        String apkName = CryptoUtil.hash(apkDownloadThread.url);

        if (disposition[0] == null) {
            disposition[0] = "";
        }

        // Takes everything after the last '='. With no '=', lastIndexOf gives -1, so pos is 0 and
        // the whole value is kept. An empty value gives an empty string, which sends the code to
        // the URL branch.
        int pos = disposition[0].lastIndexOf('=') + 1;
        String extraInfo = disposition[0].substring(pos);

        if (extraInfo != null && extraInfo.length() > 0) {
            // Strips quotes and the UTF-8 marker, then keeps only the last path segment. For
            // example, filename*=UTF-8''game.apk gives UTF-8''game.apk, then UTF-8game.apk, then
            // game.apk, and finally game. A value without .apk leaves the hash name in place.
            String temp = extraInfo.replace("'", "");
            temp = temp.replace("\"", "");
            temp = temp.replace("UTF-8", "");
            temp = new File(temp.replace('\\', '/')).getName();
            if (temp.contains(".apk")) {
                temp = temp.replace(".apk", "");
                apkName = temp;
            }
        } else {
            int start;
            try {
                start = apkDownloadThread.url.lastIndexOf("/") + 1;
                int end = apkDownloadThread.url.indexOf(".apk", start);
                apkName = apkDownloadThread.url.substring(start, end);
            } catch (Exception ignore) {

            }

        }
        // From here on every name ends in .apk, and it serves as the file name, the notification
        // key and the in-progress marker.
        apkName = apkName + ".apk";

        // A name still in downloadingApkList is being downloaded, so the run stops before any
        // toast, notification or second download.
        if (DownLoadTask.downloadingApkList.contains(apkName)) {
            Log.e("ADallianceLog", "downloading downloadingApkList  downloadingApkList downloadingApkList ");
            return;
        }

        Toast.makeText(apkDownloadThread.context, "正在下载app", Toast.LENGTH_LONG).show();

        String saveDir = apkDownloadThread.context.getExternalCacheDir() + "/nmssp_download/";
        File path = new File(saveDir);
        if (!path.exists()) {
            path.mkdirs();
        }

        // 通知渠道的id
        String channelId = "download_channel_id";
        NotificationManager notificationManager = (NotificationManager) apkDownloadThread.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8; below it the notification and the download go without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName;
            // 用户可以看到的通知渠道的名字.
            channelName = "Download Channel";
            // 重要性
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // 配置通知渠道的属性
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The text is .apk when no file name was passed in, and otherwise the chosen APK name; the
        // passed name itself is never shown.
        String text = updateName;
        if (text == null || text.length() <= 0) {
            text = ".apk";
        } else {
            text = apkName;
        }

        // The name's index in apkNameList is its notification id, and DownloadProgressListener
        // uses the same indexOf lookup to reach this notification again. A name added a second
        // time still resolves to its first index.
        DownLoadTask.apkNameList.add(apkName);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(apkDownloadThread.context, channelId).setSmallIcon(R.drawable.exo_icon_shuffle_on)
                        .setContentTitle("下载中 " + apkName).setContentText(text)
                        .setPriority(NotificationCompat.PRIORITY_MAX).setOngoing(true);
        notificationBuilder.setSound(null);
        notificationBuilder.setVibrate(null);

        notificationBuilder.setVibrate(new long[]{0});
        notificationBuilder.setDefaults(8);

        notificationManager.notify(DownLoadTask.apkNameList.indexOf(apkName), notificationBuilder.build());

        OnProgressListener listener;
        // 实例化下载对象
        if (apkDownloadThread.context != null) {
            DatabaseHelper databaseHelper = new DatabaseHelper(apkDownloadThread.context);
            File apkFile = new File(saveDir, apkName);
            // Opening the file with the package-archive MIME type hands it to the system
            // installer. From Android 7 a plain file URI cannot be shared with another app, so the
            // file is exposed through the app's FileProvider authority instead.
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(apkDownloadThread.context, apkDownloadThread.context.getPackageName() + ".NMSSPFileProvider", apkFile);
                installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            // setFlags replaces every flag added above, which is why the read grant is added again
            // right after it.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Not used yet: DownloadProgressListener sets it as the tap action once the download
            // completes.
            PendingIntent contentIntent =
                    PendingIntent.getActivity(apkDownloadThread.context, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            listener =
                    new DownloadProgressListener(this, apkName, notificationBuilder, contentIntent, notificationManager, saveDir);


            // Marked before the manager starts. A repeated request for this name is then refused
            // at the check above, and updateProgress accepts updates for it.
            DownLoadTask.downloadingApkList.add(apkName);
            ApkDownloadManager downloadManager = ApkDownloadManager.createInstance(databaseHelper, null,
                    listener);
            downloadManager.saveTask(new DownloadInfo(apkName, apkDownloadThread.url));

            // Being static, this holds the directory of the most recently started download.
            ApkDownloadManager.downloadDir = saveDir;
            downloadManager.startDownload(apkDownloadThread.url, saveDir);


        }
    }
}
