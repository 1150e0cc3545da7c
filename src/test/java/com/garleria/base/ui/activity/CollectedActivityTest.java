/*
 * Tests CollectedActivity opened from the 我的 tab, with its two EditListFragment pages for
 * collected videos and collected film lists. Each test logs in with a fresh number, seeds data
 * through the API and waits for the adapter to fill. It then taps rows, switches to edit mode with
 * tv_right and deletes, checking the server afterwards through myCollect or fmlist.
 */
package com.garleria.base.ui.activity;

import static com.garleria.base.ui.activity.MineTab.api;
import static com.garleria.base.ui.activity.MineTab.ok;
import static com.garleria.base.ui.activity.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.fragmet.EditListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏 opened from the 我的 tab: favourites and collected film lists, tap, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectedActivityTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    /**
     * Follows the 我的 tab's item to get the intent that launches this screen.
     */
    private static CollectedActivity open() throws Exception {
        Intent intent = MineTab.open(R.id.item_collect);
        return Robolectric.buildActivity(CollectedActivity.class, intent).setup().get();
    }

    /**
     * Looks rows up by adapter position. findViewHolderForAdapterPosition returns null for a
     * position with no bound holder, so callers wait for the data first.
     */
    private static View row(EditListFragment<?> list, int position) {
        return list.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritesAreListedPlayedAndOneDeleted() throws Exception {
        MineTab.login("13911000001");
        ok(api().collect("1", "add"));
        ok(api().collect("3", "add"));
        CollectedActivity screen = open();
        EditListFragment<?> list = screen.collectFragment;
        StandIn.await(() -> list.adapter.getData().size() == 2);
        assertEquals(2, list.adapter.getData().size());
        // Row 0 is video 3, the one added last, so the latest favourite is listed first and a tap
        // plays it.
        tap(row(list, 0));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("movies_id", 0));

        // In edit mode the label reads 完成 and rows show checkboxes, so the next row tap checks the
        // row instead of playing it.
        tap(screen.findViewById(R.id.tv_right));
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkbox).getVisibility());
        tap(row(list, 0));
        assertEquals("删除（1）", list.tvDelete.getText().toString());
        // Deleting the checked row (video 3) must leave only video 1 on the server.
        tap(list.tvDelete);
        StandIn.await(() -> list.adapter.getData().size() == 1);
        assertEquals(1, ok(api().myCollect(1, 20)).getList().size());
        assertEquals(1, ok(api().myCollect(1, 20)).getList().get(0).getVod_id());
    }

    @Test
    public void collectedFilmListsOpenTheirVideosAndOneIsRemoved() throws Exception {
        MineTab.login("13911000002");
        ok(api().collect_pd(1));
        CollectedActivity screen = open();
        EditListFragment<?> lists = screen.filmListFragment;
        StandIn.await(() -> lists.adapter.getData().size() == 1);
        assertEquals("周末必看", ((TextView) row(lists, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(row(lists, 0));
        // Tapping a film list opens an AlertDialog of its videos after a load, so the test waits
        // for the dialog to appear.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog videos = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, videos.getListView().getAdapter().getCount());
        // The item at position 1 of the dialog's three videos opens video 3.
        videos.getListView().performItemClick(null, 1, 1);
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("movies_id", 0));

        tap(screen.findViewById(R.id.tv_right));
        // Selecting all and deleting removes the only collected list, so the server's fmlist query
        // then returns nothing.
        tap(lists.tvAll);
        tap(lists.tvDelete);
        StandIn.await(() -> lists.adapter.getData().isEmpty());
        assertTrue(lists.adapter.getData().isEmpty());
        assertTrue(ok(api().fmlist(1, 20, 3)).isEmpty());
    }
}
