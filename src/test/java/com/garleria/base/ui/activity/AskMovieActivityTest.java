/*
 * Tests AskMovieActivity reached through the 我的 tab. A filled-in request finishes the screen,
 * shows a success toast and then appears in the user's messages under fankui. An empty name is
 * refused with a toast and the screen stays open. The api, ok and tap helpers come from MineTab.
 */
package com.garleria.base.ui.activity;

import static com.garleria.base.ui.activity.MineTab.api;
import static com.garleria.base.ui.activity.MineTab.ok;
import static com.garleria.base.ui.activity.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.entity.DataDTO;
import com.garleria.base.entity.MessageRoot;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 求片 opened from the 我的 tab: the request reaches user/qiupian; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class AskMovieActivityTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @Test
    public void aFilmAskedForIsStored() throws Exception {
        MineTab.login("13911000006");
        // Uses the intent that the 我的 tab item starts, so the screen is opened the way the app
        // opens it.
        Intent intent = MineTab.open(R.id.item_ask);
        AskMovieActivity ask = Robolectric.buildActivity(AskMovieActivity.class, intent).setup().get();
        ask.etName.setText("海上钢琴师");
        ask.etKeyword.setText("1998 意大利");
        tap(ask.findViewById(R.id.tv_confirm));
        // The request is sent asynchronously, so the test waits for the screen to finish, which
        // happens once the server has replied.
        StandIn.await(ask::isFinishing);
        assertEquals("求片成功", ShadowToast.getTextOfLatestToast());
        // Reads the request back through myMsg: the name comes back as the title and the keyword
        // text as the digest.
        List<MessageRoot<DataDTO>> stored = ok(api().myMsg()).getFankui();
        assertEquals(1, stored.size());
        assertEquals("海上钢琴师", stored.get(0).data.getTitle());
        assertEquals("1998 意大利", stored.get(0).data.digest);
    }

    @Test
    public void anEmptyNameIsRefused() {
        // Built with no login and no intent; the empty-name check still refuses straight away and
        // keeps the screen open.
        AskMovieActivity ask = Robolectric.buildActivity(AskMovieActivity.class).setup().get();
        ask.etKeyword.setText("科幻");
        tap(ask.findViewById(R.id.tv_confirm));
        assertEquals("请输入片名", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }
}
