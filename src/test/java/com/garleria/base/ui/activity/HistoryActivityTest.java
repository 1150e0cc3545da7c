/*
 * Tests HistoryActivity fed by HistoryManager. Locally saved entries are listed newest first by
 * keep time, with the episode and position shown. A tap opens PlayActivity with the saved
 * position, player and episode, and an empty history shows the empty view.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.manager.HistoryManager;
import com.garleria.base.ui.Tabs;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch history: local entries newest first, a tap resumes at the saved time; none shows empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    /**
     * Saves an entry for episode 第2集 at end time 125000 ms with player hd; only the keep time
     * decides its place in the list.
     */
    private static void watched(int id, String name, long time) {
        HistoryEntity h = new HistoryEntity();
        h.setVod_id(id);
        h.setName(name);
        h.setPic("media/pic/" + id + ".png");
        h.setPlayer("hd");
        h.setDrama("第2集");
        h.setEnd_time(125000);
        h.setKeepHistoryTime(time);
        HistoryManager.addHistory(h);
    }

    @Test
    public void newestFirstAndATapResumes() {
        watched(1, "流浪星河", 1);
        watched(4, "山海守望者", 2);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Keep time 2 beats 1, so 山海守望者 comes first.
        assertEquals(Arrays.asList("山海守望者", "流浪星河"), Tabs.titles(list));
        // 125000 ms is 125 s, which is shown as 00:02:05.
        assertEquals("观看至 第2集 00:02:05", Tabs.texts(list, R.id.tv_desc).get(0));
        Intent play = Tabs.tap(list, 0);
        assertEquals(4, play.getIntExtra("movies_id", 0));
        // The saved end time is passed as watch_time, so playback resumes where it stopped.
        assertEquals(125000, play.getLongExtra("watch_time", 0));
        assertEquals("hd", play.getStringExtra("movies_players_id"));
        assertEquals("第2集", play.getStringExtra("episodes_num"));
    }

    @Test
    public void noHistoryShowsTheEmptyState() {
        // Clears first because entries from the other test may still be in the database.
        HistoryManager.clear();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.getStatusViewContainer().emptyView.getVisibility());
    }
}
