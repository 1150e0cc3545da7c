/*
 * Downloads a video through VideoDownloadManager as a DownloadTask subclass. If start finds no
 * URL, it asks PlayDelegate for the clarity list of the task's movie, player and episode and takes
 * the first source. An M3U8 source is downloaded here; any other is handed to DownloadManager for
 * replacement. The VideoTaskItem built when a download starts is the handle that pause and remove
 * pass back to the manager.
 */
package com.garleria.base.download;

import android.text.TextUtils;

import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.play.PlayDelegate;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public class M3DownloadTask extends DownloadTask {

    public String TAG = M3DownloadTask.class.getSimpleName();

    public VideoTaskItem item;

    public M3DownloadTask(String url) {
        super(url);
    }

    /**
     * Builds a task with a null URL, so start takes the lookup path in getNewUrl.
     */
    public M3DownloadTask() {
        super(null);
    }

    @Override
    public void start() {
        super.start();
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(url)) {
            getNewUrl();
        } else {
            startDownload();
        }

    }

    private void getNewUrl() {
        PlayDelegate.getInstance().getClarityList(getMovieId(), getPlayer(), getEpisodesId())
                .subscribe(new HttpObserver<List<MovieSourceEntity>>() {
                    @Override
                    public void onSuccess(Root<List<MovieSourceEntity>> root) {

                        List<MovieSourceEntity> list = root.getData();
                        // A null or empty list is treated as a failure, the same as a network
                        // error.
                        if (list != null && !list.isEmpty()) {
                            // The URL is set before the M3U8 check, so the task passed to
                            // replaceDownloadTask already carries the resolved URL; sources after
                            // the first are ignored.
                            setUrl(list.get(0).getUrl());
                            if (!DownloadManager.getInstance().isM3U8(list.get(0).getUrl())) {
                                DownloadManager.getInstance().replaceDownloadTask(M3DownloadTask.this);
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
     * Replaces item on each call, so pause and remove act on the most recent VideoTaskItem.
     */
    private void startDownload() {
        item = new VideoTaskItem(url);
        VideoDownloadManager.getInstance().startDownload(item);
    }

    @Override
    public boolean isSaved() {
        // True when at least one stored M3DownloadTask row has this taskId.
        return !LitePal.where("taskId = ?", String.valueOf(taskId)).find(M3DownloadTask.class).isEmpty();
    }

    @Override
    public void pause() {
        VideoDownloadManager.getInstance().pauseDownloadTask(item);
        downloadStatus = DOWNLOAD_PAUSE;
        upDataDB();
    }

    @Override
    public void remove() {
        // item is null when startDownload was never reached, for example after a failed lookup;
        // then only the local file and the record are removed.
        if (item != null) {
            VideoDownloadManager.getInstance().deleteVideoTask(item, true);
        }
        File file = new File(getFilePath());
        if (file.exists()) {
            file.delete();
        }
        // Runs last, after the library task and the local file are gone.
        delete();
    }

}
