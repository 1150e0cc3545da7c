/*
 * Tests that the tab opened by Tabs.open(2) lists videos by play count, numbers the rows, and
 * starts playback on a tap. The test gives the sixth seeded video far more hits than any other so
 * that it ranks first. The old count is restored in a finally block because the seed object
 * belongs to the shared server and later requests would otherwise see the change.
 */
package com.garleria.base.ui.fragmet;

import static org.junit.Assert.assertEquals;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.Tabs;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * The 排行 tab: videos by play count, numbered; a tap plays.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    /**
     * Kept from serve() so the test can edit the server's seed data in place.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Test
    public void videosInRankOrderAndATapPlays() throws Exception {
        // Index 5 is the sixth video in the seed; its edited hits are what move it to the top.
        JsonObject last = server.seed().getAsJsonArray("videos").get(5).getAsJsonObject();
        int hits = last.get("hits").getAsInt();
        last.addProperty("hits", 99999);
        try {
            RankFragment rank = Tabs.open(2);
            // More than two bound rows are needed before subList(0, 3) is taken below.
            StandIn.await(() -> rank.rvList.getChildCount() > 2);
            assertEquals(Arrays.asList("笑声不停", "春风十里巷", "流浪星河"), Tabs.titles(rank.rvList).subList(0, 3));
            assertEquals(Arrays.asList("1", "2", "3"), Tabs.texts(rank.rvList, R.id.tv_rank).subList(0, 3));
            // The top row is expected to carry movies_id 6 in the play intent.
            assertEquals(6, Tabs.tap(rank.rvList, 0).getIntExtra("movies_id", 0));
        } finally {
            last.addProperty("hits", hits);
        }
    }
}
