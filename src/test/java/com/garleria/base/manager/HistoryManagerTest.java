/*
 * Checks that HistoryManager keeps one entry per video, lists entries by keep time with the newest
 * first, still has them after LitePal is initialized again, and empties them on clear. The steps
 * build on each other: entries are added, the database is re-initialized, the entries are read
 * back and finally cleared, so each assertion depends on the state the step before it left behind.
 */
package com.garleria.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garleria.base.entity.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** History kept in the LitePal stand-in's SQLite table. */
@RunWith(RobolectricTestRunner.class)
public class HistoryManagerTest {

    /**
     * Sets only the video id, the keep time and the end time, because those are the only values
     * the test orders by or asserts on.
     */
    private static HistoryEntity history(int vodId, long time, long endTime) {
        HistoryEntity entity = new HistoryEntity();
        entity.setVod_id(vodId);
        entity.setKeepHistoryTime(time);
        entity.setEnd_time(endTime);
        return entity;
    }

    @Test
    public void upsertsOrdersSurvivesRestartAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        HistoryManager.addHistory(history(1, 100, 10));
        HistoryManager.addHistory(history(2, 200, 20));
        // Video 1 is added again with the later time 300 and end time 42. Afterwards it must
        // appear once, ahead of video 2 (300 > 200), and carry the end time 42 from this call
        // rather than 10.
        HistoryManager.addHistory(history(1, 300, 42));

        // Initializing again acts as an app restart, so the reads below must come back after one.
        LitePal.initialize(context);
        List<HistoryEntity> list = HistoryManager.getHistory();
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getVod_id());
        assertEquals(42, list.get(0).getEnd_time());
        assertEquals(2, list.get(1).getVod_id());

        // Clearing must leave nothing, even though two entries were stored.
        HistoryManager.clear();
        assertTrue(HistoryManager.getHistory().isEmpty());
    }
}
