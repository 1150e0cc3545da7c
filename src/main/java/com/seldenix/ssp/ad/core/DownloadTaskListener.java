/*
 * Receives DownLoadTask results for the download path that has no Handler. On success it reports
 * install start and then download completion for the same ad data; on failure it only logs.
 */
package com.seldenix.ssp.ad.core;

import android.util.Log;

import com.seldenix.ssp.ad.imageloader.DownLoadTask;

public class DownloadTaskListener implements DownLoadTask.DownLoadTaskListener {
    public final DownloadClickListener clickListener;

    public DownloadTaskListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String path) {
        clickListener.adHandler.reportLeinstallstarttrsMonitor("", "", clickListener.data);
        clickListener.adHandler.reportLedowncomptrsMonitor("", "", clickListener.data);
    }

    @Override
    public void onFailed(Exception e) {
        Log.e("ADallianceLog", "reportLedowncomptrsMonitor reported");
    }
}
