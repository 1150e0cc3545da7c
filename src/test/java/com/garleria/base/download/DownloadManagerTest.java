/*
 * Exercises DownloadManager's queue against mp4 and m3u8 media served by the shared ApiServer.
 * setUp waits for the system config and fakes free space at CACHE_PATH. pump drives both the main
 * looper and FileDownloader's service, which Robolectric only records as started. The tests cover
 * how many tasks run at once and the merging of m3u8 segments. They also cover failed URLs and
 * lack of space, and how tasks saved in the database reload after a restart.
 */
package com.garleria.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garleria.base.StandIn;
import com.garleria.base.utils.SystemConfigUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.ApiServer;

/** The download queue against the stand-in server's mp4 and m3u8 media. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static ApiServer server;
    /**
     * A singleton, so tearDown must empty its list for the next test's counts.
     */
    private final DownloadManager manager = DownloadManager.getInstance();

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        // Registers free blocks at CACHE_PATH so downloads see space; one test overrides this with
        // a full disk.
        ShadowStatFs.registerStats(DownloadTask.CACHE_PATH, 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        manager.mDownloadTasks.clear();
    }

    /** Runs the main looper's clock and FileDownloader's service until the condition holds (20 s). */
    public static void pump(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Robolectric records startService intents without running them, so each one is
            // delivered to a freshly built SharedMainProcessService.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            // idleFor moves the main looper's clock 100 ms, so delayed tasks run too; the sleep
            // gives download threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lays a list out on a 1080x1920 screen, so its rows exist. */
    public static void layout(View list) {
        // AT_MOST lets the list be up to 1920 px tall.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** A row as the app stores it for an episode (the m3u8 kind when the url is one). */
    public static DownloadTask saved(String url, int movieId, int episodeId, String movieName, int status) {
        // Any url containing m3u8 gets an M3DownloadTask; all others get a DefaultDownloadTask.
        DownloadTask task = url.contains("m3u8") ? new M3DownloadTask(url) : new DefaultDownloadTask(url);
        task.setMovieId(movieId);
        task.setEpisodesId(episodeId);
        // movieId fills the high 32 bits and episodeId the low ones: movie 4, episode 2 gives 4 ×
        // 4294967296 + 2 = 17179869186.
        task.setTaskId(((long) movieId << 32) | episodeId);
        task.setMovieName(movieName);
        task.setEpisodesName("第" + episodeId + "集");
        task.setMoviesCover("");
        task.setPlayer("hd");
        task.setDownloadStatus(status);
        task.save();
        return task;
    }

    private long count(int status) {
        return manager.mDownloadTasks.stream().filter(t -> t.getDownloadStatus() == status).count();
    }

    private DownloadTask task(int movieId, int episodeId) {
        // get() throws when no task matches, which fails the test.
        return manager.mDownloadTasks.stream().filter(t -> t.getMovieId() == movieId && t.getEpisodesId() == episodeId).findFirst().get();
    }

    @Test
    public void threeRunAtOnceAndAQueuedM3u8IsMergedWhenOneEnds() throws Exception {
        for (int ju = 1; ju <= 3; ju++) {
            // The first three tasks may run at once.
            assertTrue(manager.download(8, "星际少年团", "", String.valueOf(ju), ju, "hd"));
        }
        assertTrue(manager.download(7, "小狐狸阿橙", "", "1", 1, "ks"));
        assertFalse(manager.download(7, "小狐狸阿橙", "", "1", 1, "ks"));
        // Only three are in DOWNLOAD_PREPARE; the fourth waits paused with an empty url, and the
        // repeated request is refused.
        assertEquals(3, count(DownloadTask.DOWNLOAD_PREPARE));
        assertEquals(DownloadTask.DOWNLOAD_PAUSE, task(7, 1).getDownloadStatus());
        assertEquals("", task(7, 1).getUrl());

        // All four complete only if the queued task starts once a slot frees.
        pump(() -> count(DownloadTask.DOWNLOAD_COMPLETE) == 4);
        for (int ju = 1; ju <= 3; ju++) {
            File file = new File(task(8, ju).getFilePath());
            assertEquals("星际少年团_第" + ju + "集.mp4", file.getName());
            // 300 × 1024 = 307200 bytes per episode file.
            assertEquals(300 * 1024, file.length());
        }
        DownloadTask m3u8 = task(7, 1);
        assertTrue(m3u8 instanceof M3DownloadTask);
        assertTrue(m3u8.getFilePath().endsWith("_merged.mp4"));
        // The merged file and the task's total size must both be 3 × 188 × 350 = 197400 bytes.
        assertEquals(3 * 188 * 350, new File(m3u8.getFilePath()).length());
        assertEquals(3 * 188 * 350, m3u8.getTotalSize());
    }

    @Test
    public void failedUrlsEndInErrorAndTheQueueMovesOn() throws Exception {
        for (int ju = 1; ju <= 3; ju++) {
            manager.download(6, "笑声不停", "", String.valueOf(ju), ju, "hd");
        }
        // Neither episode exists; their ids must not collide either.
        assertTrue(manager.download(1, "流浪星河", "", "23", 23, "hd"));
        assertTrue(manager.download(12, "无", "", "3", 3, "hd"));
        manager.download(4, "山海守望者", "", "1", 1, "hd");

        // Waiting on the last two tasks shows the queue moved past the failures.
        pump(() -> task(4, 1).getDownloadStatus() == DownloadTask.DOWNLOAD_COMPLETE
                && task(12, 3).getDownloadStatus() == DownloadTask.DOWNLOAD_ERROR);
        assertEquals(DownloadTask.DOWNLOAD_ERROR, task(1, 23).getDownloadStatus());
    }

    @Test
    public void aDownloadThatKeepsFailingEndsInError() throws Exception {
        // 100 blocks in total with 0 free and 0 available, so the download can only end in
        // DOWNLOAD_ERROR.
        ShadowStatFs.registerStats(DownloadTask.CACHE_PATH, 100, 0, 0);
        manager.download(8, "星际少年团", "", "1", 1, "hd");
        pump(() -> task(8, 1).getDownloadStatus() == DownloadTask.DOWNLOAD_ERROR);
    }

    @Test
    public void restartReloadsUnfinishedTasksAsPausedAndAStaleUrlIsRenewed() throws Exception {
        // Saved mid-download at progress 0.5 with a url for episode 99, while the row itself is
        // episode 2.
        DownloadTask running = saved(server.url() + "media/4/hd/99.mp4", 4, 2, "山海守望者", DownloadTask.DOWNLOAD_PROGRESS);
        running.setCurrentProgress(0.5);
        running.setCurrentSpeed("1.0KB/s");
        running.upDataDB();
        saved(server.url() + "media/7/ks/2.m3u8", 7, 2, "小狐狸阿橙", DownloadTask.DOWNLOAD_COMPLETE);

        // init reloads the saved rows from the database into mDownloadTasks.
        manager.init(RuntimeEnvironment.getApplication());
        pump(() -> manager.mDownloadTasks.size() == 2);
        DownloadTask paused = task(4, 2);
        // A task saved as in progress comes back paused with its speed cleared and its progress
        // kept.
        assertEquals(DownloadTask.DOWNLOAD_PAUSE, paused.getDownloadStatus());
        assertEquals("", paused.getCurrentSpeed());
        assertEquals(0.5, paused.getCurrentProgress(), 0);
        assertEquals(DownloadTask.DOWNLOAD_COMPLETE, task(7, 2).getDownloadStatus());
        assertTrue(task(7, 2) instanceof M3DownloadTask);

        paused.start();
        pump(() -> paused.getDownloadStatus() == DownloadTask.DOWNLOAD_COMPLETE);
        // After start, the stored 99.mp4 url has been replaced by episode 2's.
        assertEquals(server.url() + "media/4/hd/2.mp4", paused.getUrl());
        assertEquals(300 * 1024, new File(paused.getFilePath()).length());
    }
}
