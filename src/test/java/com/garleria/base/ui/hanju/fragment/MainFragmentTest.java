/*
 * Tests the home tab opened by Tabs.open(0): its channel strip, the first page's list, a channel
 * page reached by tapping a tab, and the three screens its top bar opens. setUp opens a new tab
 * before each test and waits until its pages exist. Each tap is checked through the next activity
 * recorded by the hosting activity's shadow.
 */
package com.garleria.base.ui.hanju.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.HistoryActivity;
import com.garleria.base.ui.activity.SearchActivity;
import com.garleria.base.ui.fragmet.FilmStoreFragment;
import com.garleria.base.ui.fragmet.HomeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab: channel tabs, the 推荐 page, a channel page, and the screens its bar opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Reassigned by setUp before every test, so no test sees another test's tab.
     */
    private MainFragment home;

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @Before
    public void setUp() throws Exception {
        home = Tabs.open(0);
        // More than one page is required, because the tests read pages at indexes 0 and 2.
        StandIn.await(() -> home.fragments.size() > 1);
    }

    @Test
    public void channelTabsAndTheRecommendedPagePlays() throws Exception {
        // The strip is the first child of tabRank, and each of its children is read as a TextView
        // label.
        ViewGroup strip = (ViewGroup) home.tabRank.getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "电影", "电视剧", "综艺", "动漫"), tabs);

        // Page 0 is the recommended page and is expected to be a HomeFragment.
        HomeFragment rec = (HomeFragment) home.fragments.get(0);
        StandIn.await(() -> rec.rvList.getChildCount() > 0);
        assertEquals(Arrays.asList("流浪星河", "小狐狸阿橙", "春风十里巷", "长安夜雨", "星际少年团", "山海守望者"), Tabs.titles(rec.rvList));
        // Tapping row 1 is expected to start playback with movies_id 7.
        assertEquals(7, Tabs.tap(rec.rvList, 1).getIntExtra("movies_id", 0));
    }

    @Test
    public void aChannelPageListsThatChannel() throws Exception {
        ((ViewGroup) home.tabRank.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, home.vpRank.getCurrentItem());
        FilmStoreFragment tv = (FilmStoreFragment) home.fragments.get(2);
        StandIn.await(() -> tv.rvList.getChildCount() > 0);
        assertEquals(Arrays.asList("山海守望者", "春风十里巷"), Tabs.titles(tv.rvList));
        // Row 1 of this channel page is expected to play movies_id 3.
        assertEquals(3, Tabs.tap(tv.rvList, 1).getIntExtra("movies_id", 0));
    }

    @Test
    public void theBarOpensSearchHistoryAndDownloads() {
        Class<?>[] screens = {SearchActivity.class, HistoryActivity.class, DownloadActivity.class};
        int[] ids = {R.id.ll_search_container, R.id.icon_history, R.id.icon_download};
        // The screens and ids are parallel arrays, tapped in order.
        for (int i = 0; i < ids.length; i++) {
            // ButterKnife ignores a second tap until the main looper turns.
            shadowOf(Looper.getMainLooper()).idle();
            home.getContentView().findViewById(ids[i]).performClick();
            // The hosting activity's shadow records starts made by the fragment, and each read
            // removes one start from its queue.
            assertEquals(screens[i].getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
        // A final idle leaves no pending click handling for later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
