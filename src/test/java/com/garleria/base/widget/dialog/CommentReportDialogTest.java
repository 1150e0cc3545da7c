/*
 * Drives CommentChooseDialog and CommentReportDialog on a running play screen against the StandIn
 * server. A logged-in user posts a comment through the API and opens the choose dialog for it. The
 * first pass copies the comment to the clipboard. The second pass reports it with the third reason
 * in the list and reads the submitted feedback back from the server. StandIn.serve runs once for
 * the class, and PlayScreen.stop runs after each test.
 */
package com.garleria.base.widget.dialog;

import static com.garleria.base.ui.activity.MineTab.api;
import static com.garleria.base.ui.activity.MineTab.ok;
import static com.garleria.base.ui.activity.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.entity.CommentEntity;
import com.garleria.base.entity.DataDTO;
import com.garleria.base.entity.MessageRoot;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.widget.PlayScreen;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A video's comment on its play screen: copied, or reported with a chosen reason. */
@RunWith(RobolectricTestRunner.class)
public class CommentReportDialogTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() {
        PlayScreen.stop();
    }

    @Test
    public void aCommentIsCopiedOrReportedWithTheChosenReason() throws Exception {
        MineTab.login("13911000008");
        CommentEntity comment = ok(api().sendMoviesComment(3, 0, "结局太仓促了"));
        PlayActivity play = PlayScreen.start(3);
        CommentChooseDialog choose = new CommentChooseDialog(play, comment);
        choose.show();
        // Whatever its id suggests, tv_report is the entry the assertions treat as copy:
        // afterwards the clipboard must hold the comment text and the dialog must be closed.
        tap(choose.findViewById(R.id.tv_report));
        ClipboardManager clipboard = play.getSystemService(ClipboardManager.class);
        assertEquals("结局太仓促了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(choose.isShowing());

        // A fresh dialog is built because the copy tap dismissed the first one.
        choose = new CommentChooseDialog(play, comment);
        choose.show();
        tap(choose.findViewById(R.id.tv_jubao));
        // The choose dialog opens the report dialog, not the test, so it is fetched as the latest
        // dialog Robolectric recorded.
        CommentReportDialog report = (CommentReportDialog) ShadowDialog.getLatestDialog();
        // Adapter position 2 is the third reason in the list. Its text, 人身攻击, is what the last
        // assertion expects as the sent content.
        tap(report.rvList.findViewHolderForAdapterPosition(2).itemView);
        // The test waits until the report dialog has closed before it reads the toast.
        StandIn.await(() -> !report.isShowing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Reads the account's feedback list back from the server to confirm that the chosen reason
        // is what was sent.
        List<MessageRoot<DataDTO>> sent = ok(api().myMsg()).getFankui();
        assertEquals("人身攻击", sent.get(0).data.getContent());
    }
}
