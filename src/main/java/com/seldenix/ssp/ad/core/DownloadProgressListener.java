/*
 * Turns ApkDownloadManager callbacks into Handler messages for the click listener that started the
 * download. Message.what carries the percent done, or -100 when the download finishes. On finish
 * it also reports download completion, unless the stop flag on the ad handler is set.
 */
package com.seldenix.ssp.ad.core;

import android.os.Message;
import android.util.Log;

import com.seldenix.ssp.ad.imageloader.OnProgressListener;

public class DownloadProgressListener implements OnProgressListener {
    public final DownloadClickListener clickListener;

    public DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateProgress(final int fileSize, final int downloadSize, AllianceAdHandler allianceAdHandler) {
        if (clickListener.handler != null) {
            // The percent is computed in float and truncated, e.g. 499 of 1000 bytes gives 49. The
            // check below forces exactly 100 once the two sizes match.
            int progress = (int) ((float) downloadSize * 100 / fileSize);
            Log.e("ADallianceLog", "下载apk文件进度 " + progress + "   " + downloadSize + "   " + fileSize);

            if (downloadSize == fileSize) {
                progress = 100;
            }
            Message msg = new Message();
            msg.what = progress;
            clickListener.handler.sendMessage(msg);
        }
    }

    @Override
    public void downloadFinish(AllianceAdHandler allianceAdHandler) {
        Message msg = new Message();
        msg.what = -100;
        clickListener.handler.sendMessage(msg);

        // A set stopProgressbarDownload flag suppresses one completion report and is then reset,
        // so the next finish reports again.
        if (clickListener.adHandler.stopProgressbarDownload) {
            clickListener.adHandler.stopProgressbarDownload = false;
        } else {
            Log.e("ADallianceLog", "reportLedowncomptrsMonitor reported");
            clickListener.adHandler.reportLedowncomptrsMonitor("", "", clickListener.data);
        }
    }
}
