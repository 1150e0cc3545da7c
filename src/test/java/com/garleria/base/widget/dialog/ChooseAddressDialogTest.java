/*
 * Tests saving the profile's region and sex from the 我的 tab. It logs in, opens tab 4, and picks a
 * province and then a district in ChooseAddressDialog before confirming. It then picks a sex in
 * ChooseSexDialog, which closes without a confirm. Both labels and the user info from the server
 * must show the new values.
 */
package com.garleria.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile's sex and region, chosen from the 我的 header and saved with user/editinfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressDialogTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    /**
     * Returns the first showing dialog of the type; the isShowing check skips dialogs that were
     * shown and then dismissed.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static void pick(RecyclerView list, String name) throws Exception {
        // Rows arrive after a reply, so it waits until one with the name is present before
        // tapping.
        StandIn.await(() -> row(list, name) != null);
        LoginActivityTest.tap(row(list, name));
    }

    private static View row(RecyclerView list, String name) {
        // Only child views already attached to the list are searched, so a name off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void regionAndSexAreSaved() throws Exception {
        MineTab.login("13800000401");
        MineFragment mine = Tabs.open(4);
        // A fresh account starts with no region set.
        assertEquals("地区：未设置", mine.tvCity.getText().toString());
        LoginActivityTest.tap(mine.tvCity);
        ChooseAddressDialog address = shown(ChooseAddressDialog.class);
        pick(address.rvList, "北京市");
        // The district list replaces the province list in the same RecyclerView after the first
        // pick.
        pick(address.rvList, "海淀区");
        LoginActivityTest.tap(address.findViewById(R.id.tv_dialog_confirm));
        StandIn.await(() -> !address.isShowing());
        assertFalse(address.isShowing());
        assertEquals("地区：北京市 海淀区", mine.tvCity.getText().toString());

        LoginActivityTest.tap(mine.tvSex);
        ChooseSexDialog sex = shown(ChooseSexDialog.class);
        pick(sex.rvList, "女");
        StandIn.await(() -> !sex.isShowing());
        assertEquals("性别：女", mine.tvSex.getText().toString());
        // Read back from the server, which proves that both choices were saved and not only shown.
        assertEquals("女", MineTab.ok(MineTab.api().getUserInfo()).sex);
        assertEquals("北京市 海淀区", MineTab.ok(MineTab.api().getUserInfo()).city);
    }
}
