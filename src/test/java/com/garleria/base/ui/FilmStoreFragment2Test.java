/*
 * Exercises tab 1, FilmStoreFragment2, against the shared server. It grows the seeded video list
 * to check newest-first order, the first page of 18 and loading on scroll. It then points the base
 * URL at a closed port to check the error view and its retry. The seed is edited in place, so the
 * first test trims it in finally, and the second calls StandIn.serve again to get a working URL
 * back.
 */
package com.garleria.base.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.utils.SystemConfigUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * The 片库 tab: every video, newest first, page by page; a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmStoreFragment2Test {
    /**
     * Holds the server whose seed JSON the first test edits in place, so any change stays visible
     * to later tests until it is removed.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    @Test
    public void allVideosPageByPageAndATapPlays() throws Exception {
        JsonArray videos = server.seed().getAsJsonArray("videos");
        int size = videos.size();
        // Appends eleven copies of the first seeded video with ids 101 to 111 and names 片101 to
        // 片111, so the highest ids should appear at the top.
        for (int id = 101; id <= 111; id++) {
            JsonObject v = videos.get(0).getAsJsonObject().deepCopy();
            v.addProperty("vod_id", id);
            v.addProperty("vod_name", "片" + id);
            videos.add(v);
        }
        try {
            FilmStoreFragment2 store = Tabs.open(1);
            StandIn.await(() -> store.rvList.getChildCount() > 0);
            assertEquals(Arrays.asList("片111", "片110", "片109"), Tabs.titles(store.rvList).subList(0, 3));
            // The first page shows 18 items. Scrolling far down must load the rest until all size
            // + 11 videos are in the adapter.
            assertEquals(18, store.adapter.getItemCount());
            store.rvList.scrollBy(0, 100000);
            StandIn.await(() -> store.adapter.getItemCount() > 18);
            assertEquals(size + 11, store.adapter.getItemCount());
            // The last position holds the seeded 流浪星河, showing that the order carries on across
            // the page break.
            assertEquals("流浪星河", store.adapter.getItem(size + 10).getVod_name());
            store.rvList.scrollBy(0, -100000);
            // Scrolls back to the top so cell 0 is attached again; tapping it must open video 111.
            assertEquals(111, Tabs.tap(store.rvList, 0).getIntExtra("movies_id", 0));
        } finally {
            // Removes the added copies even when an assertion failed, leaving the seed as it was
            // for other tests.
            while (videos.size() > size) {
                videos.remove(size);
            }
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndItsRetryReloads() throws Exception {
        // Waits for the config to load from the working server before the URL is broken, because
        // Tabs.open would otherwise wait for it forever.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        // Port 1 on the loopback address refuses connections, so every request fails. reCreate
        // rebuilds Retrofit so it uses the new base URL.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        RetrofitManager.getInstance().reCreate();
        FilmStoreFragment2 store;
        try {
            store = Tabs.open(1);
            StatusViewContainer status = store.getStatusViewContainer();
            StandIn.await(() -> status.errorView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, status.errorView.getVisibility());
        } finally {
            // Runs in finally so the working base URL comes back even if the wait for the error
            // view failed.
            StandIn.serve();
        }
        // The retry fires after the URL is restored, so the reload must succeed, hide the error
        // view and show 星际少年团 first.
        store.getStatusViewContainer().errorView.performClick();
        StandIn.await(() -> store.rvList.getChildCount() > 0);
        assertEquals(View.GONE, store.getStatusViewContainer().errorView.getVisibility());
        assertEquals("星际少年团", Tabs.titles(store.rvList).get(0));
    }
}
