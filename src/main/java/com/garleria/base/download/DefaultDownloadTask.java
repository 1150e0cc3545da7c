/*
 * Downloads one task's file through the FileDownloader library and mirrors each library callback
 * into the inherited status, progress and size fields, writing them with upDataDB. start() either
 * downloads the stored URL or first asks PlayDelegate for a source and takes the first URL it
 * returns. If that URL is m3u8, the task hands itself to DownloadManager.replaceDownloadTask;
 * otherwise it downloads the URL itself. Completion, pause and final error all call
 * onCompleteCallBack, which lets the manager start the next waiting task.
 */
package com.garleria.base.download;

import android.text.TextUtils;

import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.play.PlayDelegate;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public class DefaultDownloadTask extends DownloadTask {
    public static final String TAG = "DefaultDownloadTask";

    /**
     * Null until the first startDownload; it is kept so pause and remove reach the same library
     * task.
     */
    public BaseDownloadTask baseDownloadTask;

    /**
     * One listener instance serves every library task this object creates. Each callback sets the
     * status before calling upDataDB, so the stored row follows the library's state.
     */
    public FileDownloadListener fileDownloadListener = new FileDownloadSampleListener() {
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloadStatus = DOWNLOAD_PREPARE;
            upDataDB();
        }

        @Override
        public void started(BaseDownloadTask task) {
            downloadStatus = DOWNLOAD_START;
            upDataDB();
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloadStatus = DOWNLOAD_PROGRESS;
            // Progress is a fraction, e.g. 512 of 2048 bytes gives 0.25. Since this is double
            // division, a totalBytes of 0 yields NaN or Infinity rather than throwing.
            currentProgress = (double) soFarBytes / totalBytes;
            totalSize = totalBytes;
            // The library speed is multiplied by 1024 before formatting, e.g. 300 becomes 307200.
            currentSpeed = Utils.getPrintSize(task.getSpeed() * 1024) + "/s";
            upDataDB();
        }

        @Override
        public void completed(BaseDownloadTask task) {
            downloadStatus = DOWNLOAD_COMPLETE;
            currentProgress = 1;
            // getLargeFileTotalBytes returns a long, so the final size is not limited to int like
            // the progress totals.
            totalSize = task.getLargeFileTotalBytes();
            upDataDB();
            if (getOnCompleteCallBack() != null) {
                getOnCompleteCallBack().onCallBack("complete");
            }
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            downloadStatus = DOWNLOAD_PAUSE;
            upDataDB();
            // A pause frees a running slot, so the manager is told in order to fill it.
            if (getOnCompleteCallBack() != null) {
                getOnCompleteCallBack().onCallBack("complete");
            }
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // start() sets repeatCount to 1. The first error (2) then fetches a fresh URL, and
            // the second (3) gives up with DOWNLOAD_ERROR.
            if (++repeatCount < 3) {
                getNewUrl();
            } else {
                downloadStatus = DOWNLOAD_ERROR;
                upDataDB();
                if (getOnCompleteCallBack() != null) {
                    getOnCompleteCallBack().onCallBack("complete");
                }
            }
        }
    };

    /**
     * Fetches the source list for this movie, player and episode. The first entry's URL is stored
     * before the m3u8 check, so replaceDownloadTask copies the new URL from this object. An empty
     * list or a request error ends in fail().
     */
    private void getNewUrl() {
        PlayDelegate.getInstance().getClarityList(getMovieId(), getPlayer(), getEpisodesId()).subscribe(new HttpObserver<List<MovieSourceEntity>>() {

            @Override
            public void onSuccess(Root<List<MovieSourceEntity>> httpResult) {
                List<MovieSourceEntity> movieSource = httpResult.getData();
                if (movieSource != null && !movieSource.isEmpty()) {
                    setUrl(movieSource.get(0).getUrl());
                    if (DownloadManager.getInstance().isM3U8(movieSource.get(0).getUrl())) {
                        // The manager deletes this task's row, drops it from its list and starts a
                        // replacement of the kind that suits the URL.
                        DownloadManager.getInstance().replaceDownloadTask(DefaultDownloadTask.this);
                    } else {
                        startDownload();
                    }
                } else {
                    fail();
                }
            }

            @Override
            public void onError(int code, String msg) {
                fail();
            }
        });

    }

    /**
     * Leaves url null, so start() fetches one through getNewUrl.
     */
    public DefaultDownloadTask() {
        super(null);
    }

    public DefaultDownloadTask(String url) {
        super(url);
    }

    @Override
    public void start() {
        super.start();
        repeatCount = 1;
        // Tasks queued by DownloadManager.download are built with an empty URL, so their first
        // start always goes here.
        if (TextUtils.isEmpty(url)) {
            getNewUrl();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // A fresh URL from getNewUrl needs a new FileDownloader task; reuse() keeps the old URL.
        if (baseDownloadTask == null || !TextUtils.equals(url, baseDownloadTask.getUrl())) {
            baseDownloadTask = FileDownloader.getImpl().create(url);
            if (!TextUtils.isEmpty(referer)) {
                baseDownloadTask.addHeader("referer", referer);
            }
            // The library retries up to 3 times on its own before error() runs. The tag is the
            // URL.
            baseDownloadTask.setPath(getFilePath())
                    .setAutoRetryTimes(3)
                    .setMinIntervalUpdateSpeed(400)
                    .setCallbackProgressTimes(300)
                    .setTag(url)
                    .setListener(fileDownloadListener)
                    .start();
        } else {
            // reuse() resets the existing library task so it can run again. An exception is only
            // printed, and the status stays as start() left it.
            try {
                baseDownloadTask.reuse();
                baseDownloadTask.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSaved() {
        // Looks for any row with this taskId, not this object's own row. start() calls save() only
        // when none is found.
        return !LitePal.where("taskId = ?", String.valueOf(taskId)).find(DefaultDownloadTask.class).isEmpty();
    }

    @Override
    public void pause() {
        // Until a library task exists, for example while the URL is still being fetched, pausing
        // does nothing. When it does pause, the paused() callback sets the status.
        if (baseDownloadTask != null) {
            baseDownloadTask.pause();
        }
    }

    @Override
    public void remove() {
        if (baseDownloadTask != null) {
            FileDownloader.getImpl().clear(baseDownloadTask.getId(), baseDownloadTask.getPath());
        }
        File file = new File(getFilePath());
        if (file.exists()) {
            file.delete();
        }
        delete();
    }
}
