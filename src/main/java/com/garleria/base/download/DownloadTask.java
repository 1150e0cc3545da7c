/*
 * Abstract base for a download, stored by LitePal. Rows are matched by the packed taskId rather
 * than by the object's own row. It holds the movie and episode identity, source URL and referer,
 * target path, status and progress. Negative status values are final, 0 is paused or waiting, and
 * positive values count as running for the manager's limit. Subclasses supply the downloading,
 * pause, remove and isSaved. They call start() here first, which marks the task running and makes
 * sure a row exists.
 */
package com.garleria.base.download;

import android.text.TextUtils;

import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.manager.CallBack;

import java.io.File;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public abstract class DownloadTask extends LitePalSupport {

    /**
     * The manager compares these values numerically, counting those above DOWNLOAD_PAUSE as
     * running, so any new running state must stay positive.
     */
    public static final int DOWNLOAD_COMPLETE = -1;
    public static final int DOWNLOAD_ERROR = -2;
    public static final int DOWNLOAD_PAUSE = 0;
    public static final int DOWNLOAD_PREPARE = 1;
    public static final int DOWNLOAD_START = 2;
    public static final int DOWNLOAD_PROGRESS = 3;

    /**
     * These paths are built once, when the class loads, so Utils.getContext must already return a
     * context by then.
     */
    public static String CACHE_PATH = Utils.getContext().getCacheDir().getAbsolutePath() + File.separator + "HDWallPaper" + File.separator + "cache";
    public static String DOWNLOAD_PATH = CACHE_PATH + File.separator + "video-cache" + File.separator;
    public static String DOWNLOAD_TEMP_PATH = CACHE_PATH + File.separator + "temp" + File.separator;

    /**
     * The manager sets this to downloadNext. It is called on completion, pause and final error.
     */
    public CallBack<String> onCompleteCallBack;

    /**
     * Not stored as a column; it counts errors so a failing task fetches a new URL once before
     * giving up.
     */
    @Column(ignore = true)
    public int repeatCount = 0;
    /**
     * The packed movie and episode key that upDataDB and isSaved use to find rows.
     */
    public long taskId;

    public String movieName;
    public String episodesName;
    public String moviesCover;
    public int movieId;
    public int episodesId;
    public String url;
    public String referer;
    public String player;
    /**
     * Empty until set. A successful m3u8 download sets it to the merged mp4.
     */
    public String filePath;
    public int downloadStatus;
    /**
     * A fraction from 0 to 1, not a percentage.
     */
    public double currentProgress;
    public String currentSpeed;
    public long totalSize;

    /**
     * A null or empty URL means the source is fetched when the task starts.
     */
    public DownloadTask(String url) {
        this.url = url;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setEpisodesName(String episodesName) {
        this.episodesName = episodesName;
    }

    public void setMoviesCover(String moviesCover) {
        this.moviesCover = moviesCover;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public String getMoviesCover() {
        return moviesCover;
    }

    public int getMovieId() {
        return movieId;
    }

    public int getEpisodesId() {
        return episodesId;
    }

    public String getUrl() {
        return url;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getReferer() {
        return referer;
    }

    public String getPlayer() {
        return player;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getFilePath() {
        // Without a stored path the file goes under DOWNLOAD_PATH as movieName_episodesName, e.g.
        // "Film_第5集.mp4". Null names appear as "null".
        if (TextUtils.isEmpty(filePath)) {
            return DOWNLOAD_PATH + getFileName();
        } else {
            return filePath;
        }
    }

    /**
     * Not stored as a column; it lives only in memory.
     */
    @Column(ignore = true)
    public boolean isSelected;

    @Override
    public abstract boolean isSaved();

    /**
     * Updates every row whose taskId matches, not just this object's own row. updateAll skips
     * fields that hold their default value, so the paused status (0) is named explicitly.
     */
    public void upDataDB() {
        if (downloadStatus == DOWNLOAD_PAUSE) {
            setToDefault("downloadStatus");
        }
        this.updateAll("taskId = ?", String.valueOf(taskId));
    }

    public String getFileName() {
        // The extension lets the player open the file as mp4 rather than guess m3u8.
        return movieName + "_" + episodesName + ".mp4";
    }

    public void setOnCompleteCallBack(CallBack<String> onCompleteCallBack) {
        this.onCompleteCallBack = onCompleteCallBack;
    }

    public CallBack<String> getOnCompleteCallBack() {
        return onCompleteCallBack;
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "onCompleteCallBack=" + onCompleteCallBack +
                ", isSelected=" + isSelected +
                ", taskId=" + taskId +
                ", movieName='" + movieName + '\'' +
                ", episodesName='" + episodesName + '\'' +
                ", moviesCover='" + moviesCover + '\'' +
                ", movieId=" + movieId +
                ", episodesId=" + episodesId +
                ", url='" + url + '\'' +
                ", referer='" + referer + '\'' +
                ", player='" + player + '\'' +
                ", filePath='" + filePath + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", currentProgress=" + currentProgress +
                ", currentSpeed='" + currentSpeed + '\'' +
                ", totalSize=" + totalSize +
                ", repeatCount=" + repeatCount +
                '}';
    }

    /**
     * Each subclass deletes its files and its row.
     */
    public abstract void remove();

    /**
     * Counts as running from here on, and saves once so later upDataDB calls have a row;
     * subclasses call this before downloading.
     */
    public void start() {
        downloadStatus = DOWNLOAD_PREPARE;
        if (!isSaved()) {
            save();
        }
    }

    /**
     * Implementations ask the downloader to pause; the status change arrives later through its
     * callbacks.
     */
    public abstract void pause();

    /** Marks the task failed and lets the manager start the next queued one. */
    void fail() {
        setDownloadStatus(DOWNLOAD_ERROR);
        // The failure is stored before the callback runs, so the next task starts only after the
        // row records the error.
        upDataDB();
        if (getOnCompleteCallBack() != null) {
            getOnCompleteCallBack().onCallBack("complete");
        }
    }
}
