// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader), written from this project's callers.
package com.jeffmony.downloader.model;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** One m3u8 download; its state is updated by the download thread. */
public class VideoTaskItem {

    private final String mUrl;
    private final String mFileHash;
    private volatile int mCurTs;
    private volatile int mTotalTs;
    private volatile float mSpeed;
    private volatile String mFilePath;

    public VideoTaskItem(String url) {
        mUrl = url;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            mFileHash = String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return mUrl;
    }

    /** MD5 hex of the url; names the task folder and {@code <fileHash>_merged.mp4}. */
    public String getFileHash() {
        return mFileHash;
    }

    public String getPercentString() {
        return String.format(Locale.US, "%.2f%%", mTotalTs == 0 ? 0f : mCurTs * 100f / mTotalTs);
    }

    public int getCurTs() {
        return mCurTs;
    }

    public void setCurTs(int curTs) {
        mCurTs = curTs;
    }

    public int getTotalTs() {
        return mTotalTs;
    }

    public void setTotalTs(int totalTs) {
        mTotalTs = totalTs;
    }

    /** Bytes per second over the current run. */
    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /** The merged file, set on success. */
    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
