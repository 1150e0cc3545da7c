/*
 * Opens the message center from the 我的 tab for a fresh user and checks how its three
 * MessageFragment tabs are filled. It then marks one system message read and deletes it in edit
 * mode. A follow and an error report made through the API give the second and third tabs one row
 * each, and the system tab mirrors MessageManager's list. A second build of the screen checks that
 * the deletion lasts and that a new report is listed.
 */
package com.garleria.base.ui.activity;

import static com.garleria.base.ui.activity.MineTab.api;
import static com.garleria.base.ui.activity.MineTab.ok;
import static com.garleria.base.ui.activity.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.entity.MessageRoot;
import com.garleria.base.manager.MessageManager;
import com.garleria.base.ui.fragmet.MessageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 消息中心 opened from the 我的 tab: user/msg split into three tabs, read, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    private static String text(MessageFragment tab, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must name a row already shown.
        return ((TextView) tab.rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesSplitIntoThreeTabsAndOneIsDeleted() throws Exception {
        MineTab.login("13911000003");
        ok(api().followVideo(2));
        ok(api().reportError("第3集没有声音"));
        Intent intent = MineTab.open(R.id.item_message);
        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        MessageFragment sys = (MessageFragment) screen.fragments.get(0);
        MessageFragment follow = (MessageFragment) screen.fragments.get(1);
        MessageFragment feedback = (MessageFragment) screen.fragments.get(2);
        // The feedback tab is the one awaited; its single row is the report just made.
        StandIn.await(() -> feedback.adapter.getData().size() == 1);
        assertEquals(1, follow.adapter.getData().size());
        assertTrue(text(follow, 0, R.id.tv_title).endsWith(" 更新了"));
        assertEquals("第3集没有声音", text(feedback, 0, R.id.tv_desc));
        assertEquals(MessageManager.getInstance().getSys(), sys.adapter.getData());
        // The first system message contains the user's phone number.
        assertTrue(text(sys, 0, R.id.tv_desc).contains("13911000003"));

        View row = sys.rvList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_new).getVisibility());
        // Tapping a row hides its new-message dot.
        tap(row);
        assertEquals(View.GONE, sys.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_new).getVisibility());

        MessageRoot first = sys.adapter.getItem(0);
        int count = sys.adapter.getData().size();
        // tv_right turns on edit mode for every tab at once, as the feedback tab's edit bar shows.
        tap(screen.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, feedback.llEdit.getVisibility());
        // In edit mode a row tap selects the row, and tvDelete removes it from both the adapter
        // and MessageManager.
        tap(sys.rvList.findViewHolderForAdapterPosition(0).itemView);
        tap(sys.tvDelete);
        assertEquals(count - 1, sys.adapter.getData().size());
        assertFalse(MessageManager.getInstance().getSys().contains(first));

        // Back while editing leaves edit mode and keeps the screen open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, sys.llEdit.getVisibility());

        ok(api().reportError("字幕不同步"));
        screen = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        MessageFragment again = (MessageFragment) screen.fragments.get(2);
        StandIn.await(() -> again.adapter.getData().size() == 2);
        // After the screen is rebuilt, the system tab still has one row fewer and the feedback tab
        // lists both reports.
        assertEquals(count - 1, ((MessageFragment) screen.fragments.get(0)).adapter.getData().size());
    }
}
