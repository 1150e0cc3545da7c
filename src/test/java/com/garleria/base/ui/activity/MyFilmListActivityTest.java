/*
 * Tests film lists opened from the 我的 tab. MyFilmListActivity starts empty, and
 * CreateFilmListActivity is filled with a title, text, two tags and two collected videos. The
 * saved list is read back both in the app and straight from the server, then selected and deleted
 * through its confirm dialog. Robolectric does not pass results between activities, so the create
 * screen's result is handed to the list screen by hand.
 */
package com.garleria.base.ui.activity;

import static com.garleria.base.ui.activity.MineTab.api;
import static com.garleria.base.ui.activity.MineTab.ok;
import static com.garleria.base.ui.activity.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;

import androidx.appcompat.app.AlertDialog;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.widget.dialog.TwoButtonDialog;
import com.garleria.base.entity.FilmListEntity;
import com.garleria.base.widget.dialog.AddTagDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** 我的片单 and 创建片单 opened from the 我的 tab: create with tags and videos, list, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyFilmListActivityTest {
    /**
     * Used for its base URL, to read a saved list without going through the app.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    private static void addTag(CreateFilmListActivity create, String tag) {
        // Each tag goes through AddTagDialog, which is the latest dialog after the tap.
        tap(create.tv_add_tag);
        AddTagDialog dialog = (AddTagDialog) ShadowDialog.getLatestDialog();
        dialog.etText.setText(tag);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void aFirstFilmListIsCreatedWithTwoTagsListedAndDeleted() throws Exception {
        MineTab.login("13911000004");
        // The two collected videos, ids 1 and 2, are what the movie picker offers.
        ok(api().collect("1", "add"));
        ok(api().collect("2", "add"));
        Intent intent = MineTab.open(R.id.item_film_list);
        MyFilmListActivity lists = Robolectric.buildActivity(MyFilmListActivity.class, intent).setup().get();
        // With no lists the empty view shows, and the add button is visible on screen.
        StandIn.await(() -> lists.findViewById(R.id.tv_empty).isShown());
        assertTrue(lists.tvAdd.isShown() && lists.tvAdd.getGlobalVisibleRect(new Rect()));
        tap(lists.tvAdd);
        Intent add = shadowOf(lists).getNextStartedActivity();
        CreateFilmListActivity create = Robolectric.buildActivity(CreateFilmListActivity.class, add).setup().get();
        create.etTitle.setText("雨夜片单");
        create.etContent.setText("下雨天看");
        addTag(create, "悬疑");
        addTag(create, "经典");
        // flLabel holds the two added tags plus one other child.
        assertEquals(3, create.flLabel.getChildCount());
        tap(create.findViewById(R.id.ll_add_movie));
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows 0 and 1 of the picker list are checked, and the positive button then adds both
        // videos.
        pick.getListView().performItemClick(null, 0, 0);
        pick.getListView().performItemClick(null, 1, 1);
        tap(pick.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, create.adapter.getData().size());
        tap(create.findViewById(R.id.tv_order));
        // After tv_order the first item is video 1.
        assertEquals(1, create.adapter.getItem(0).getVod_id());

        tap(create.findViewById(R.id.tv_right));
        StandIn.await(create::isFinishing);
        // Saving finishes the create screen with RESULT_OK. That result is then delivered to the
        // list screen, which reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        shadowOf(lists).receiveResult(add, Activity.RESULT_OK, null);
        StandIn.await(() -> lists.adapter.getData().size() == 1);
        assertFalse(lists.findViewById(R.id.tv_empty).isShown());
        FilmListEntity film = lists.adapter.getItem(0);
        assertEquals("雨夜片单", film.getTitle());
        assertEquals(2, film.getCount());
        // Reads the list from the server's video/fmetail endpoint to check that tags and videos
        // are stored comma-joined in the order shown.
        String stored = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "video/fmetail?id=" + film.getId())
                .build()).execute().body().string();
        assertTrue(stored, stored.contains("\"tags\":\"悬疑,经典\"") && stored.contains("\"opus\":\"1,2\""));

        tap(lists.findViewById(R.id.tv_right));
        tap(lists.tvAll);
        // tvAll selects every list, one here, and the count appears in the delete label.
        assertEquals("删除（1）", lists.tvDelete.getText().toString());
        tap(lists.tvDelete);
        // Cancelling the confirm dialog deletes nothing: the server still returns one list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(1, ok(api().mpdlist(1, 20)).size());
        tap(lists.tvDelete);
        TwoButtonDialog confirm = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        // Confirming empties both the adapter and the server's list.
        tap(confirm.tvConfirm);
        StandIn.await(() -> lists.adapter.getData().isEmpty());
        assertTrue(lists.adapter.getData().isEmpty());
        assertTrue(ok(api().mpdlist(1, 20)).isEmpty());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        MineTab.login("13911000005");
        // Built without an intent. Tapping tv_right with no title shows a toast and keeps the
        // screen open.
        CreateFilmListActivity create = Robolectric.buildActivity(CreateFilmListActivity.class).setup().get();
        tap(create.findViewById(R.id.tv_right));
        assertEquals("请输入片单标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
