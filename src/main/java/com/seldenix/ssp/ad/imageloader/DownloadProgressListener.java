/*
 * Receives the progress and completion of one APK download and shows them in that download's
 * notification, whose id is the name's index in DownLoadTask.apkNameList. At 100 percent, or on
 * finish, the notification becomes a dismissible 'download complete, tap to install' entry that
 * carries the install intent. On finish it also tells the original listener and asks DeviceUtil to
 * install the file from saveDir.
 */
package com.seldenix.ssp.ad.imageloader;

import android.app.NotificationManager;
import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

/**
 * 下载进度监听器
 *
 */
public class DownloadProgressListener implements OnProgressListener {


    public final ApkInstallRunnable apkInstallRunnable;
    public final String apkName;
    public final NotificationCompat.Builder notificationBuilder;
    public final PendingIntent contentIntent;
    public final NotificationManager notificationManager;
    public final String saveDir;

    public DownloadProgressListener(ApkInstallRunnable apkInstallRunnable, String apkName, NotificationCompat.Builder notificationBuilder, PendingIntent contentIntent, NotificationManager notificationManager, String saveDir) {
        this.apkInstallRunnable = apkInstallRunnable;
        this.apkName = apkName;
        this.notificationBuilder = notificationBuilder;
        this.contentIntent = contentIntent;
        this.notificationManager = notificationManager;
        this.saveDir = saveDir;
    }

    @Override
    public void updateProgress(int max, int progress, AllianceAdHandler adHandler) {

        // Updates for a name no longer in downloadingApkList, that is after downloadFinish, are
        // dropped. A late update therefore cannot turn the finished notification back into a
        // progress bar.
        if (!DownLoadTask.downloadingApkList.contains(apkName))
            return;

        try {
            if (notificationBuilder != null) {
                // Float math keeps progress*100 from overflowing an int, and the cast truncates:
                // 512 of 1024 gives 50. A max of 0 gives infinity, which casts to
                // Integer.MAX_VALUE and counts as done, or NaN for 0/0, which casts to 0.
                int percent = (int) ((progress * 100f) / max); // 计算当前百分比
                // The progress bar is removed, the notification can be dismissed, and tapping it
                // runs the install intent.
                if (percent >= 100) {
                    notificationBuilder.setContentTitle("下载完成 点击安装")
                            .setContentText(apkName)
                            .setProgress(0, 0, false).setOngoing(false);
                    if (contentIntent != null) {
                        notificationBuilder.setContentIntent(contentIntent); // 用户点击通知时打开的意向
                    }
                    notificationManager.notify(DownLoadTask.apkNameList.indexOf(apkName), notificationBuilder.build());
                } else {
                    notificationBuilder.setProgress(100, percent, false);
                    notificationBuilder.setContentText("下载" + percent + "%");
                    notificationManager.notify(DownLoadTask.apkNameList.indexOf(apkName), notificationBuilder.build());
                }

            }
        } catch (Exception e) {

        }

    }


    @Override
    public void downloadFinish(final AllianceAdHandler adHandler) {

        // Removed first, so that updateProgress ignores anything arriving after completion and the
        // same name can be downloaded again.
        if (DownLoadTask.downloadingApkList.contains(apkName))
            DownLoadTask.downloadingApkList.remove(apkName);

        // Posts the finished notification five more times, 300 ms apart, on a separate thread; the
        // last post comes about 1.5 s after finish.
        new Thread(()->{
            Thread.currentThread()
                    .setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
            // Each download's thread counts its own retries.
            for (int retry = 0; retry < 5; retry++) {
                try {

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (notificationBuilder != null) {
                        notificationBuilder.setContentTitle("下载完成 点击安装")
                                .setContentText(apkName)
                                .setProgress(0, 0, false).setOngoing(false);
                        if (contentIntent != null) {
                            notificationBuilder.setContentIntent(contentIntent); // 用户点击通知时打开的意向
                        }
                        notificationManager.notify(DownLoadTask.apkNameList.indexOf(apkName), notificationBuilder.build());
                    }
                } catch (Exception e) {

                }
            }
        }).start();

        // Shows the finished state right away on the calling thread, then waits 200 ms before the
        // listener and the installer are called.
        try {
            if (notificationBuilder != null) {
                notificationBuilder.setContentTitle("下载完成 点击安装")
                        .setContentText(apkName)
                        .setProgress(0, 0, false).setOngoing(false);
                if (contentIntent != null) {
                    notificationBuilder.setContentIntent(contentIntent); // 用户点击通知时打开的意向
                }
                notificationManager.notify(DownLoadTask.apkNameList.indexOf(apkName), notificationBuilder.build());

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

        // onSuccess receives the download directory, not the file path.
        if (apkInstallRunnable.apkDownloadThread.listener != null) {
            apkInstallRunnable.apkDownloadThread.listener.onSuccess(saveDir);
        }

        // Directory plus name is the same file that ApkInstallRunnable pointed its install intent
        // at.
        DeviceUtil.installApk(apkInstallRunnable.apkDownloadThread.context, saveDir, apkName);

    }

}
