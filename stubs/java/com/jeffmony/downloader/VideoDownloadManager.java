// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader), written from this project's callers.
package com.jeffmony.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Downloads an m3u8 playlist (first variant of a master playlist) segment by segment into
 * {@code <cacheRoot>/<fileHash>/}, then joins them into {@code <fileHash>_merged.mp4}. The join is a
 * plain concatenation of the TS bytes, not a remux; encrypted playlists are not supported.
 */
public class VideoDownloadManager {

    private static final String TAG = "VideoDownloadManager";
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    private static final int RUN = 0, PAUSE = 1, CANCEL = 2, DELETE = 3;

    private VideoDownloadConfig mConfig;
    private Handler mHandler;
    private ExecutorService mExecutor;
    private volatile DownloadListener mListener;
    /** Url of each queued or running task, mapped to RUN or the stop it was asked for. */
    private final Map<String, Integer> mTasks = new HashMap<>();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public void initConfig(VideoDownloadConfig config) {
        mConfig = config;
        mHandler = new Handler(Looper.getMainLooper());
        mExecutor = Executors.newFixedThreadPool(config.concurrentCount, r -> {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void setGlobalDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    /** Starts or resumes; segments already on disk are kept. A task still stopping just carries on. */
    public synchronized void startDownload(VideoTaskItem item) {
        if (mTasks.put(item.getUrl(), RUN) == null) {
            post(l -> l.onDownloadPending(item));
            mExecutor.execute(() -> download(item));
        }
    }

    /** Stops after the current segment and reports pause. */
    public synchronized void pauseDownloadTask(VideoTaskItem item) {
        mTasks.replace(item.getUrl(), PAUSE);
    }

    public synchronized void deleteVideoTask(VideoTaskItem item, boolean shouldDeleteSourceFile) {
        if (mTasks.replace(item.getUrl(), shouldDeleteSourceFile ? DELETE : CANCEL) == null && shouldDeleteSourceFile) {
            deleteDir(new File(mConfig.cacheRoot, item.getFileHash()));
        }
        post(l -> l.onDownloadDefault(item));
    }

    private void download(VideoTaskItem item) {
        File dir = new File(mConfig.cacheRoot, item.getFileHash());
        File merged = new File(dir, item.getFileHash() + "_merged.mp4");
        try {
            if (!merged.exists()) {
                post(l -> l.onDownloadPrepare(item));
                List<URL> segments = readPlaylist(new URL(item.getUrl()));
                dir.mkdirs();
                item.setTotalTs(segments.size());
                post(l -> l.onDownloadStart(item));
                long bytes = 0, begin = System.currentTimeMillis();
                for (int i = 0; i < segments.size(); i++) {
                    if (stopped(item, dir)) {
                        return;
                    }
                    File ts = new File(dir, i + ".ts");
                    if (!ts.exists()) {
                        File tmp = new File(dir, i + ".tmp");
                        try (InputStream in = open(segments.get(i))) {
                            Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        rename(tmp, ts);
                        bytes += ts.length();
                    }
                    item.setCurTs(i + 1);
                    item.setSpeed(bytes * 1000f / Math.max(1, System.currentTimeMillis() - begin));
                    post(l -> l.onDownloadProgress(item));
                }
                File tmp = new File(dir, "merged.tmp");
                try (OutputStream out = new FileOutputStream(tmp)) {
                    for (int i = 0; i < segments.size(); i++) {
                        Files.copy(new File(dir, i + ".ts").toPath(), out);
                    }
                }
                rename(tmp, merged);
                for (int i = 0; i < segments.size(); i++) {
                    new File(dir, i + ".ts").delete();
                }
            }
            item.setFilePath(merged.getAbsolutePath());
            finish(item);
            post(l -> l.onDownloadSuccess(item));
        } catch (IOException e) {
            LogUtils.i(TAG, "download failed: " + item.getUrl() + " " + e);
            finish(item);
            post(l -> l.onDownloadError(item));
        }
    }

    /** Master playlists are followed to their first variant. */
    private List<URL> readPlaylist(URL url) throws IOException {
        List<URL> segments = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(url), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            // A URL that does not start with #EXTM3U ends in onDownloadError here, unlike the
            // library, which also downloads plain video files such as MP4.
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                throw new IOException("not an m3u8 playlist: " + url);
            }
            boolean variant = false;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variant = true;
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    if (variant) {
                        return readPlaylist(new URL(url, line));
                    }
                    segments.add(new URL(url, line));
                }
            }
        }
        if (segments.isEmpty()) {
            throw new IOException("no segments: " + url);
        }
        return segments;
    }

    private InputStream open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(mConfig.connTimeOut);
        connection.setReadTimeout(mConfig.readTimeOut);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + code + ": " + url);
        }
        return connection.getInputStream();
    }

    /** Ends the run if a stop was asked for: pause is reported, delete removes the folder. */
    private synchronized boolean stopped(VideoTaskItem item, File dir) {
        Integer state = mTasks.get(item.getUrl());
        if (state == RUN) {
            return false;
        }
        mTasks.remove(item.getUrl());
        if (state == PAUSE) {
            post(l -> l.onDownloadPause(item));
        } else if (state == DELETE) {
            deleteDir(dir);
        }
        return true;
    }

    private synchronized void finish(VideoTaskItem item) {
        mTasks.remove(item.getUrl());
    }

    private static void rename(File from, File to) throws IOException {
        if (!from.renameTo(to)) {
            throw new IOException("cannot rename " + from + " to " + to);
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    private void post(Consumer<DownloadListener> event) {
        mHandler.post(() -> {
            DownloadListener listener = mListener;
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    /** Builds a {@link VideoDownloadConfig}; the save root defaults to {@code <cacheDir>/video-cache}. */
    public static class Build {

        private String mCacheRoot;
        private int mReadTimeOut = 60000;
        private int mConnTimeOut = 60000;
        private int mConcurrentCount = 3;

        public Build(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache").getAbsolutePath();
        }

        public Build setCacheRoot(String cacheRoot) {
            mCacheRoot = cacheRoot;
            return this;
        }

        public Build setTimeOut(int readTimeOut, int connTimeOut) {
            mReadTimeOut = readTimeOut;
            mConnTimeOut = connTimeOut;
            return this;
        }

        public Build setConcurrentCount(int concurrentCount) {
            mConcurrentCount = concurrentCount;
            return this;
        }

        public VideoDownloadConfig buildConfig() {
            return new VideoDownloadConfig(mCacheRoot, mReadTimeOut, mConnTimeOut, mConcurrentCount);
        }
    }
}
