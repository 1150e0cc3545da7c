/*
 * Starts the play screen for video 3, finds the LoadingDialog among all dialogs shown, and checks
 * its message and that it has already closed. PlayScreen.stop releases the screen after each test.
 */
package com.garleria.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.widget.PlayScreen;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The play screen's loading box while an episode prepares. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() {
        PlayScreen.stop();
    }

    @Test
    public void itShowsWhileTheEpisodePreparesAndClosesWhenItPlays() throws Exception {
        PlayScreen.start(3);
        LoadingDialog loading = null;
        // Keeps the last LoadingDialog in show order. If none was shown, loading stays null and
        // assertNotNull fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            loading = dialog instanceof LoadingDialog ? (LoadingDialog) dialog : loading;
        }
        assertNotNull(loading);
        assertEquals("视频准备中...", ((TextView) loading.findViewById(R.id.tv_message)).getText().toString());
        // The dialog must already be dismissed by the time start returned, that is, once the
        // episode plays.
        assertFalse(loading.isShowing());
    }
}
