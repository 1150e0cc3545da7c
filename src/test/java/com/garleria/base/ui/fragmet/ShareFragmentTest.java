/*
 * Tests the tab opened by Tabs.open(3) for a logged-in user: the invite code, the list of invited
 * users, copying the invite text, and the invite poster dialog. A second account is registered
 * with the first user's code so that exactly one invitee exists. The finally block logs out so
 * later tests do not inherit this user.
 */
package com.garleria.base.ui.fragmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.Tabs;
import com.garleria.base.widget.dialog.ChooseShareDialog;
import com.garleria.base.widget.dialog.ShareInviteDialog;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 推广 tab: the user's invite code and invitees, copying the invite, the invite poster.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @Test
    public void inviteCodeInviteesCopyAndPoster() throws Exception {
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        // Logs in "t4-share" and stores the user, so the fragment loads this user's code and
        // invitees.
        UserInfoEntity user = api.nloginreg("t4-share", "").blockingFirst().getData();
        UserManager.get().setUserInfo(user);
        try {
            String code = api.invite_code().blockingFirst().getData();
            // Registering "t4-friend" with the code makes it this user's only invitee, so the list
            // below must hold exactly its nick name.
            String friend = api.nloginreg("t4-friend", code).blockingFirst().getData().getUser_nick_name();
            ShareFragment share = Tabs.open(3);
            RecyclerView invitees = share.getContentView().findViewById(R.id.rv_list);
            // The invitee list loads asynchronously; at least one bound row means it has arrived.
            StandIn.await(() -> invitees.getChildCount() > 0);
            assertEquals("我的邀请码：" + code, share.tvInviteCode.getText().toString());
            assertEquals(Collections.singletonList(friend), Tabs.titles(invitees));

            share.getContentView().findViewById(R.id.tv_share).performClick();
            // The first tap on tv_share opens a share dialog, and ll_copy in it copies the invite
            // text.
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copy lands asynchronously, so the test waits for any primary clip before reading
            // item 0.
            StandIn.await(clipboard::hasPrimaryClip);
            // Only the end of the copied text is checked, which must be the invite code.
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(code));

            // Runs pending main-thread work so the next tap on tv_share is handled rather than
            // dropped.
            shadowOf(Looper.getMainLooper()).idle();
            share.getContentView().findViewById(R.id.tv_share).performClick();
            // The cast throws if the latest dialog is not the share choice, which would fail the
            // test here.
            ChooseShareDialog choose = (ChooseShareDialog) ShadowDialog.getLatestDialog();
            choose.findViewById(R.id.ll_haibao).performClick();
            ShareInviteDialog poster = (ShareInviteDialog) ShadowDialog.getLatestDialog();
            TextView posterCode = poster.findViewById(R.id.tv_invite_code);
            // The poster fills its code asynchronously, so the test waits before comparing the
            // full text.
            StandIn.await(() -> posterCode.getText().toString().endsWith(code));
            assertEquals("邀请码：" + code, posterCode.getText().toString());
            // Saving the poster is expected to report success with a toast.
            poster.findViewById(R.id.iv_save).performClick();
            assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
            // Lets pending main-thread work from the save run before closing the poster.
            shadowOf(Looper.getMainLooper()).idle();
            poster.findViewById(R.id.iv_close).performClick();
            assertFalse(poster.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Logging out runs even when an assertion fails, so the next test starts with no user.
            UserManager.get().loginOut();
        }
    }
}
