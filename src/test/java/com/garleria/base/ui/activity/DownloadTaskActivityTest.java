/*
 * Drives the cache screens with real downloads from the shared server. DownloadActivity lists
 * movies that have downloads, and DownloadTaskActivity lists one movie's episodes. Finished rows
 * play through PlayLocalActivity, running rows pause and resume on tap, and edit mode deletes both
 * files and records. setUp queues three downloads and waits until all of them complete, while
 * tearDown empties the singleton manager's in-memory task list. Rows are found by polling the
 * list's text with the pump and layout helpers from DownloadManagerTest.
 */
package com.garleria.base.ui.activity;

import static com.garleria.base.download.DownloadManagerTest.layout;
import static com.garleria.base.download.DownloadManagerTest.pump;
import static com.garleria.base.download.DownloadManagerTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.download.DefaultDownloadTask;
import com.garleria.base.download.DownloadManager;
import com.garleria.base.download.DownloadTask;
import com.garleria.base.play.PlayDelegate;
import com.garleria.base.utils.SystemConfigUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import standin.ApiServer;

/** 我的缓存 → 缓存管理 → local playback, over two episodes of movie 6 and one of movie 4. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskActivityTest {
    /**
     * Used for its url() and as the lock that holds server responses in the pause test.
     */
    private static ApiServer server;
    /**
     * DownloadManager is a singleton, so tasks in mDownloadTasks survive from test to test unless
     * they are cleared.
     */
    private final DownloadManager manager = DownloadManager.getInstance();

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Before
    public void setUp() throws Exception {
        // The downloads are queued only once the config switch has loaded.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        // Registers 100000 total, free and available blocks at the cache path, so any free-space
        // check sees room.
        ShadowStatFs.registerStats(DownloadTask.CACHE_PATH, 100000, 100000, 100000);
        // Queues two episodes of movie 6 and one of movie 4; pump then blocks until every task
        // reports DOWNLOAD_COMPLETE.
        manager.download(6, "笑声不停", "", "1", 1, "hd");
        manager.download(6, "笑声不停", "", "2", 2, "hd");
        manager.download(4, "山海守望者", "", "1", 1, "hd");
        pump(this::allComplete);
    }

    @After
    public void tearDown() {
        // Clears the in-memory task list so the next setUp works only with its own three
        // downloads.
        manager.mDownloadTasks.clear();
    }

    /**
     * allMatch on an empty stream returns true, so this also holds when no task is queued.
     */
    private boolean allComplete() {
        return manager.mDownloadTasks.stream().allMatch(t -> t.getDownloadStatus() == DownloadTask.DOWNLOAD_COMPLETE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row where each id's view reads the text after it (id, text, ...), once the list shows it. */
    private static View row(RecyclerView list, Object... idAndText) throws InterruptedException {
        // A one-element array lets the polling lambda hand back the row. The arguments must
        // alternate an Integer id with a String text, because an odd count indexes past the end.
        // Each poll lays the list out first so newly bound rows are counted, and polling goes on
        // until some row matches.
        View[] found = new View[1];
        pump(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean match = true;
                for (int k = 0; k < idAndText.length; k += 2) {
                    match &= text(list.getChildAt(i), (Integer) idAndText[k]).equals(idAndText[k + 1]);
                }
                // When several children match, the later one replaces the earlier, while a
                // non-match keeps whatever was already found.
                found[0] = match ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static DownloadTaskActivity open(int movieId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadTaskActivity.class).putExtra("movieId", movieId);
        return Robolectric.buildActivity(DownloadTaskActivity.class, intent).setup().get();
    }

    @Test
    public void moviesWithDownloadsAreListedAndOpenTheirEpisodes() throws Exception {
        DownloadActivity movies = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Movie 6 has both its episodes finished, which gives 共2集，已完成2集, and the list holds two
        // movies in all.
        View row = row(movies.rvList, R.id.tv_title, "笑声不停", R.id.tv_desc, "共2集，已完成2集");
        assertEquals(2, movies.rvList.getAdapter().getItemCount());
        row.performClick();
        Intent next = shadowOf(movies).getNextStartedActivity();
        assertEquals(DownloadTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("movieId", 0));
    }

    @Test
    public void aFinishedRowPlaysTheFileLocally() throws Exception {
        DownloadTaskActivity tasks = open(6);
        // Matches episode 2's row only once it shows 已完成 and the speed text 300.0KB, then taps it.
        row(tasks.rvList, R.id.tv_desc, "第2集", R.id.tv_status, "已完成", R.id.tv_speed, "300.0KB").performClick();
        Intent play = shadowOf(tasks).getNextStartedActivity();
        assertEquals("笑声不停 第2集", play.getStringExtra("title"));
        // Index 1 of movie 6's tasks is episode 2, and its file path is what goes to local
        // playback.
        assertEquals(manager.getTaskByMovieId(6).get(1).getFilePath(), play.getStringExtra("filePath"));

        PlayLocalActivity local = Robolectric.buildActivity(PlayLocalActivity.class, play).setup().get();
        // The file must start playing: the delegate reaches state 3, ivTv is hidden and the title
        // carries over.
        pump(() -> local.hdPlayer.gsyExo2PlayerView.getGSYVideoManager().isPlaying());
        assertEquals(3, PlayDelegate.getInstance().getCurrentState());
        assertEquals(View.GONE, local.hdPlayer.ivTv.getVisibility());
        assertEquals("笑声不停 第2集", local.hdPlayer.title.getText().toString());
    }

    @Test
    public void aTapPausesARunningRowAndTheNextTapResumesIt() throws Exception {
        // saved stores a paused record for episode 3 of movie 4. Clearing the list and calling
        // init again reloads it from storage alongside the three finished tasks, four in total.
        saved(server.url() + "media/4/hd/3.mp4", 4, 3, "山海守望者", DownloadTask.DOWNLOAD_PAUSE);
        manager.mDownloadTasks.clear();
        manager.init(RuntimeEnvironment.getApplication());
        pump(() -> manager.mDownloadTasks.size() == 4);

        DownloadTaskActivity tasks = open(4);
        View row = row(tasks.rvList, R.id.tv_desc, "第3集", R.id.tv_status, "暂停中");
        // The held server answers nothing, so the download runs until paused.
        synchronized (server) {
            // While the lock is held, the first tap starts the download, which stays at 0%. The
            // second tap pauses it, and the stored record must already read DOWNLOAD_PAUSE before
            // the lock is released.
            row.performClick();
            row(tasks.rvList, R.id.tv_desc, "第3集", R.id.tv_status, "缓存中：0%").performClick();
            row = row(tasks.rvList, R.id.tv_desc, "第3集", R.id.tv_status, "暂停中");
            assertEquals(DownloadTask.DOWNLOAD_PAUSE, LitePal.where("episodesId = 3").find(DefaultDownloadTask.class).get(0).getDownloadStatus());
        }
        // With the server answering again, the next tap resumes the download and it runs to
        // completion.
        row.performClick();
        pump(this::allComplete);
        row(tasks.rvList, R.id.tv_desc, "第3集", R.id.tv_status, "已完成");
    }

    @Test
    public void editSelectAllDeletesFilesAndRows() throws Exception {
        DownloadTaskActivity tasks = open(6);
        // Waits for episode 1's row before taking the snapshot, so rows holds movie 6's two tasks.
        row(tasks.rvList, R.id.tv_desc, "第1集");
        List<DownloadTask> rows = manager.getTaskByMovieId(6);
        tasks.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, tasks.llEdit.getVisibility());
        tasks.tvAll.performClick();
        // Idles the main looper so the select-all labels update before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除（2）", tasks.tvDelete.getText().toString());
        assertEquals("取消全选", tasks.tvAll.getText().toString());
        tasks.tvDelete.performClick();

        pump(() -> tasks.rvList.getAdapter().getItemCount() == 0);
        // Every downloaded file must also be gone from disk.
        for (DownloadTask task : rows) {
            assertFalse(new File(task.getFilePath()).exists());
        }
        assertTrue(manager.getTaskByMovieId(6).isEmpty());
        // Only movie 4's stored task remains.
        assertEquals(1, LitePal.findAll(DefaultDownloadTask.class).size());
    }
}
