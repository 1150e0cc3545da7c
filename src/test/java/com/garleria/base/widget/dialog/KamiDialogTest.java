/*
 * Opens the redeem-code dialog from tab 4 as a logged-in user and checks two refusals. An empty
 * field yields the 请输入卡密 toast. A filled code yields the server's 卡密无效或已被使用 toast, the dialog
 * stays open, and the account's isvip call still reports false.
 */
package com.garleria.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.activity.LoginActivityTest;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.fragmet.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A redeem code from the 我的 tab: the stand-in refuses every code and the dialog shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class KamiDialogTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @Test
    public void aCodeTheServerRefusesGrantsNothing() throws Exception {
        MineTab.login("13800000301");
        // Index 4 is the tab hosting MineFragment, which the assignment's type requires.
        MineFragment mine = Tabs.open(4);
        LoginActivityTest.tap(mine.getContentView().findViewById(R.id.item_kami));
        // Finds the KamiDialog the tap opened, using a helper from another test class.
        KamiDialog kami = ChooseAddressDialogTest.shown(KamiDialog.class);
        LoginActivityTest.tap(kami.findViewById(R.id.tv_confirm));
        assertEquals("请输入卡密", ShadowToast.getTextOfLatestToast());

        kami.etContent.setText("VIP-2024-0001");
        LoginActivityTest.tap(kami.findViewById(R.id.tv_confirm));
        // The reply arrives later, and waiting on this exact toast text keeps the next assertion
        // from reading the earlier 请输入卡密 toast.
        StandIn.await(() -> "卡密无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("卡密无效或已被使用", ShadowToast.getTextOfLatestToast());
        assertTrue(kami.isShowing());
        // A refused code must leave the account without VIP status.
        assertFalse(MineTab.ok(MineTab.api().isvip()));
    }
}
