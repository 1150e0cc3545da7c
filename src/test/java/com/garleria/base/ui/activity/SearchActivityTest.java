/*
 * Exercises the search screen end to end: each test starts the activity, waits for the hot-word
 * chips, then drives it by clicks or editor actions. It checks that a tapped hot word replaces the
 * hot section with a one-row result list whose row opens movie 1, and that an unmatched name shows
 * the empty state, which restores the hot words when tapped.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.ui.Tabs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Search: hot words, results by name, the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void serve() {
        // Runs once for the whole class, before any activity starts.
        StandIn.serve();
    }

    private SearchActivity start() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Returns only after flHot has at least one chip, so each test can read or tap hot words
        // immediately.
        StandIn.await(() -> search.flHot.getChildCount() > 0);
        return search;
    }

    @Test
    public void aHotWordSearchesAndAResultPlays() throws Exception {
        SearchActivity search = start();
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < search.flHot.getChildCount(); i++) {
            hot.add(((TextView) search.flHot.getChildAt(i)).getText().toString());
        }
        // The list is built in child order, so this pins both the words and their display order.
        assertEquals(Arrays.asList("春风十里巷", "流浪星河", "小狐狸阿橙", "厨房大作战"), hot);
        search.flHot.getChildAt(1).performClick();
        StandIn.await(() -> search.rvList.getChildCount() > 0);
        assertEquals(View.GONE, search.llHot.getVisibility());
        // The second chip's text is also the only title the search returns.
        assertEquals(Collections.singletonList("流浪星河"), Tabs.titles(search.rvList));
        // The default of 0 makes a missing extra fail, because the expected id is 1.
        assertEquals(1, Tabs.tap(search.rvList, 0).getIntExtra("movies_id", 0));
    }

    @Test
    public void noResultShowsTheEmptyStateWhoseTapReturnsToHotWords() throws Exception {
        SearchActivity search = start();
        // Searching with an empty field must only toast, before any text is typed.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入影片名", ShadowToast.getTextOfLatestToast());
        search.etSearch.setText("没有这部片");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StatusViewContainer status = search.getStatusViewContainer();
        StandIn.await(() -> status.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, status.emptyView.getVisibility());
        // Tapping the empty view must both hide it and bring back the hot-word section.
        status.emptyView.performClick();
        assertEquals(View.VISIBLE, search.llHot.getVisibility());
        assertEquals(View.GONE, status.emptyView.getVisibility());
    }
}
