/*
 * Singleton that owns the list of download tasks of both kinds. It loads the saved tasks at init,
 * creates new ones, allows at most three running at once, and routes events from
 * VideoDownloadManager to the task with the matching URL. Each task's onCompleteCallBack calls
 * downloadNext. When a task completes, pauses or fails, the next waiting task with no URL
 * therefore starts. Tasks whose source turns out to be m3u8 are swapped for a new task object
 * through replaceDownloadTask.
 */
package com.garleria.base.download;

import android.content.Context;
import android.text.TextUtils;

import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.utils.LogUtils;
import com.garleria.base.aar.base.utils.FileUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.manager.CallBack;
import com.garleria.base.play.PlayDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

public class DownloadManager {
    public static final String TAG = "DownloadManager";
    // init's worker thread adds the saved tasks while the main thread may already add or look up.
    public List<DownloadTask> mDownloadTasks = new CopyOnWriteArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE.downloadManager;
    }

    /**
     * A holder class: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    public static class INSTANCE {
        public static final DownloadManager downloadManager = new DownloadManager();
    }

    private DownloadManager() {
    }

    /**
     * The database is read on a new thread, so init returns before the saved tasks are in the
     * list. Lookups made right after it may find nothing.
     */
    public void init(Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The m3u8 events reach mListener only after this registration.
                VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
                File tempDir = new File(DownloadTask.DOWNLOAD_TEMP_PATH);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                List<DefaultDownloadTask> tasks = LitePal.findAll(DefaultDownloadTask.class);
                List<M3DownloadTask> m3Tasks = LitePal.findAll(M3DownloadTask.class);
                mDownloadTasks.addAll(tasks);
                mDownloadTasks.addAll(m3Tasks);
                List<DownloadTask> copyTasks = new ArrayList<>();
                copyTasks.addAll(DownloadManager.this.mDownloadTasks);
                for (DownloadTask item : copyTasks) {
                    int downloadStatus = item.getDownloadStatus();
                    // A task stored as running cannot still be transferring when loaded, so it is
                    // marked paused. This changes only the in-memory copy; the row keeps its old
                    // value until the next upDataDB.
                    if (downloadStatus == DownloadTask.DOWNLOAD_PREPARE ||
                            downloadStatus == DownloadTask.DOWNLOAD_START ||
                            downloadStatus == DownloadTask.DOWNLOAD_PROGRESS) {
                        item.setDownloadStatus(DownloadTask.DOWNLOAD_PAUSE);
                    }
                    item.setCurrentSpeed("");
                    // Loaded tasks get the same callback as new ones, so they too pass the slot on
                    // to downloadNext.
                    item.setOnCompleteCallBack(new CallBack<String>() {
                        @Override
                        public void onCallBack(String result) {
                            downloadNext();
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Returns false when a task with the same packed key exists. For example, movie 5 and episode
     * 7 give 5 << 32 | 7 = 21474836487. Masking the episode id keeps a negative one, such as -1
     * (0xFFFFFFFF), from overwriting the movie bits. The empty URL means the real source and
     * downloader are chosen inside start().
     */
    public boolean download(int movie_id, String movie_name, String movies_cover, String episodes_name, int episodes_id, String player) {
        // The key packs movie id (high 32 bits) and episode id (low 32 bits), one per pair.
        long taskId = ((long) movie_id << 32) | (episodes_id & 0xFFFFFFFFL);
        for (DownloadTask item : mDownloadTasks) {
            if (item.getTaskId() == taskId) {
                return false;
            }
        }
        DownloadTask task = buildTask("");
        task.setMovieId(movie_id);
        task.setMovieName(movie_name);
        task.setMoviesCover(movies_cover);
        // A name without "第" is wrapped, e.g. "5" becomes "第5集"; any name already containing it is
        // kept as is.
        if (!episodes_name.contains("第")) {
            episodes_name = "第" + episodes_name + "集";
        }
        task.setEpisodesName(episodes_name);
        task.setEpisodesId(episodes_id);
        task.setTaskId(taskId);
        task.setPlayer(player);
        if (!TextUtils.isEmpty(PlayDelegate.getInstance().getReferer())) {
            task.setReferer(PlayDelegate.getInstance().getReferer());
        }
        task.setOnCompleteCallBack(new CallBack<String>() {
            @Override
            public void onCallBack(String result) {
                downloadNext();
            }
        });
        // When three tasks are running, the new task is not started. It keeps status 0 (paused)
        // and an empty URL, which is exactly what downloadNext looks for. The count is taken
        // before the task joins the list.
        if (!isDownloadingMax()) {
            task.start();
        }
        mDownloadTasks.add(task);
        return true;
    }

    /**
     * Starts at most one waiting task per call (no URL yet, paused), while fewer than 3 run; its
     * start() fetches the URL and picks the downloader for it.
     */
    private void downloadNext() {
        if (isDownloadingMax()) {
            return;
        }
        for (DownloadTask downloadTask : mDownloadTasks) {
            if (TextUtils.isEmpty(downloadTask.getUrl()) && downloadTask.getDownloadStatus() == DownloadTask.DOWNLOAD_PAUSE) {
                downloadTask.start();
                break;
            }
        }
    }

    /**
     * Preparing, started and in-progress tasks count toward the limit of 3.
     */
    private boolean isDownloadingMax() {
        int downloading = 0;
        for (DownloadTask item : mDownloadTasks) {
            // Only PREPARE (1), START (2) and PROGRESS (3) are above PAUSE (0). Complete (-1) and
            // error (-2) never count.
            if (item.getDownloadStatus() > DownloadTask.DOWNLOAD_PAUSE) {
                downloading++;
            }
            if (downloading >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The test is case-sensitive apart from the two spellings checked. An empty URL always yields
     * a DefaultDownloadTask.
     */
    private DownloadTask buildTask(String url) {
        if (url.contains("m3u8") || url.contains("M3U8")) {
            return new M3DownloadTask(url);
        } else {
            return new DefaultDownloadTask(url);
        }
    }

    /**
     * Deletes depth first, removing children before their directory, because File.delete does not
     * remove a directory that still has entries.
     */
    private void deleteTemp(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteTemp(child.getAbsolutePath());
                }
            }
            file.delete();
        }
    }

    /**
     * Each callback finds its task by URL and ignores events for URLs it doesn't hold. Default,
     * pending and prepare all map to PREPARE.
     */
    public DownloadListener mListener = new DownloadListener() {
        @Override
        public void onDownloadDefault(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadDefault: " + model);
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_PREPARE);
                task.upDataDB();
            }
        }

        @Override
        public void onDownloadPending(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadPending: " + model);
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_PREPARE);
                task.upDataDB();
            }
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadPrepare: " + model);
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_PREPARE);
                task.upDataDB();
            }
        }

        @Override
        public void onDownloadStart(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadStart: " + model);
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_START);
                task.upDataDB();
            }
        }

        @Override
        public void onDownloadProgress(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadProgress: " + model.getPercentString() + ", curTs=" + model.getCurTs() + ", totalTs=" + model.getTotalTs());
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setCurrentSpeed(Utils.getPrintSize((long) model.getSpeed()) + "/s");
                // Progress counts segments, e.g. 30 of 120 segments gives 0.25.
                task.setCurrentProgress((double) model.getCurTs() / model.getTotalTs());
                task.setDownloadStatus(DownloadTask.DOWNLOAD_PROGRESS);
                task.upDataDB();
            }
        }

        @Override
        public void onDownloadSpeed(VideoTaskItem model) {
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadSuccess: " + model);
            String filePath = model.getFilePath();
            // The result sits next to the reported file: for "/d/x/seg" with getFileHash() "abc"
            // it is "/d/x/abc_merged.mp4".
            String targetMp4 = filePath.substring(0, filePath.lastIndexOf("/")) + File.separator + model.getFileHash() + "_merged.mp4";
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_COMPLETE);
                task.setFilePath(targetMp4);
                // The stored size is that of the merged file, read from disk.
                task.setTotalSize(FileUtils.getFileSize(targetMp4));
                task.upDataDB();
                if (task.getOnCompleteCallBack() != null) {
                    task.getOnCompleteCallBack().onCallBack("complete");
                }
            }
        }

        @Override
        public void onDownloadError(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadError: " + model.getUrl());
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_ERROR);
                task.upDataDB();
                if (task.getOnCompleteCallBack() != null) {
                    task.getOnCompleteCallBack().onCallBack("complete");
                }
            }
        }

        @Override
        public void onDownloadPause(VideoTaskItem model) {
            LogUtils.i(TAG, "onDownloadPause: " + model.getUrl());
            DownloadTask task = getDownloadTask(model.getUrl());
            if (task != null) {
                task.setDownloadStatus(DownloadTask.DOWNLOAD_PAUSE);
                task.upDataDB();
                if (task.getOnCompleteCallBack() != null) {
                    task.getOnCompleteCallBack().onCallBack("complete");
                }
            }
        }
    };

    /**
     * Returns the first task in list order whose URL equals the given one, or null if none does.
     */
    private DownloadTask getDownloadTask(String url) {
        for (DownloadTask item : mDownloadTasks) {
            if (TextUtils.equals(item.getUrl(), url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Episodes come back in ascending episodesId order, e.g. ids 3, 1, 2 give 1, 2, 3.
     */
    public List<DownloadTask> getTaskByMovieId(int movie_id) {
        List<DownloadTask> result = new ArrayList<>();
        for (int i = 0; i < mDownloadTasks.size(); i++) {
            DownloadTask item = mDownloadTasks.get(i);
            if (item.getMovieId() == movie_id) {
                result.add(item);
            }
        }
        Collections.sort(result, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask o1, DownloadTask o2) {
                return o1.episodesId - o2.episodesId;
            }
        });
        return result;
    }

    /**
     * Groups tasks by movie id. Each group keeps list order, but HashMap gives no fixed order
     * between groups.
     */
    public List<List<DownloadTask>> getTaskGroup() {
        Map<Integer, List<DownloadTask>> map = new HashMap<>();
        for (int i = 0; i < mDownloadTasks.size(); i++) {
            DownloadTask item = mDownloadTasks.get(i);
            Integer movieId = item.getMovieId();
            if (map.get(movieId) != null) {
                List<DownloadTask> tmp = map.get(movieId);
                tmp.add(item);
            } else {
                List<DownloadTask> tmp = new ArrayList<>();
                tmp.add(item);
                map.put(movieId, tmp);
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * task.remove deletes the files and the row before the task leaves the list.
     */
    public void remove(DownloadTask task) {
        if (task != null) {
            task.remove();
        }
        mDownloadTasks.remove(task);
    }

    public boolean isM3U8(String url) {
        return url.contains("m3u8") || url.contains("M3U8");
    }

    /**
     * Copies only the identity fields; status and progress start fresh on the new task. The
     * referer comes from PlayDelegate's current value, not from the source task. The old row is
     * deleted before target.start, so upDataDB on the new task, which matches rows by taskId, does
     * not also rewrite the old row.
     */
    public void replaceDownloadTask(DownloadTask source) {
        DownloadTask target = buildTask(source.url);
        target.setMovieId(source.movieId);
        target.setMovieName(source.movieName);
        target.setMoviesCover(source.moviesCover);
        target.setEpisodesName(source.episodesName);
        target.setEpisodesId(source.episodesId);
        target.setTaskId(source.taskId);
        target.setPlayer(source.getPlayer());
        if (!TextUtils.isEmpty(PlayDelegate.getInstance().getReferer())) {
            target.setReferer(PlayDelegate.getInstance().getReferer());
        }
        target.setOnCompleteCallBack(new CallBack<String>() {
            @Override
            public void onCallBack(String result) {
                downloadNext();
            }
        });
        source.delete();
        mDownloadTasks.remove(source);
        mDownloadTasks.add(target);
        target.start();
    }

    /**
     * True for any task of that episode, whatever its status, including complete or failed.
     * Integer.parseInt throws if the video id is not numeric.
     */
    public boolean isDownloading(EpisodesEntity item) {
        for (DownloadTask task : mDownloadTasks){
            if (task.getMovieId() == Integer.parseInt(item.getVideo_id()) && task.getEpisodesId() == item.getJu_id()){
                return true;
            }
        }
        return false;
    }
}
