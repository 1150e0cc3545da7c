// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader), written from this project's callers.
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

/** Task events, delivered on the main thread. */
public abstract class DownloadListener {

    public void onDownloadDefault(VideoTaskItem item) {}
    public void onDownloadPending(VideoTaskItem item) {}
    public void onDownloadPrepare(VideoTaskItem item) {}
    public void onDownloadStart(VideoTaskItem item) {}
    public void onDownloadProgress(VideoTaskItem item) {}
    public void onDownloadSpeed(VideoTaskItem item) {}
    public void onDownloadSuccess(VideoTaskItem item) {}
    public void onDownloadError(VideoTaskItem item) {}
    public void onDownloadPause(VideoTaskItem item) {}
}
