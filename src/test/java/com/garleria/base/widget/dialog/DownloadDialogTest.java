/*
 * Builds a DownloadDialog over a DownloadActivity with two clarities, 1080P then 720P, and an
 * episode with video id 7, player ks and ju id 2. It selects the second row and then confirms. The
 * string callback must receive the media URL assembled from those parts under the server URL,
 * followed by "1" and "720P", and the dialog must close.
 */
package com.garleria.base.widget.dialog;

import static com.garleria.base.download.DownloadManagerTest.layout;
import static com.garleria.base.download.DownloadManagerTest.pump;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.entity.EpisodesEntity;
import com.garleria.base.entity.MovieSourceEntity;
import com.garleria.base.ui.activity.DownloadActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** DownloadDialog: the picked clarity's URL of the episode comes back. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    @Test
    public void confirmHandsBackThePickedClarityUrl() throws Exception {
        ApiServer server = StandIn.start();
        MovieSourceEntity hd = new MovieSourceEntity();
        hd.setName("1080P");
        MovieSourceEntity sd = new MovieSourceEntity();
        sd.setName("720P");
        EpisodesEntity episode = new EpisodesEntity();
        episode.setVideo_id("7");
        episode.setJu_id(2);
        episode.setPlyer("ks");
        DownloadDialog dialog = new DownloadDialog(Robolectric.buildActivity(DownloadActivity.class).setup().get(), Arrays.asList(hd, sd), episode);
        // A one-element array lets the lambda store the callback's value, because locals captured
        // by a lambda must be effectively final.
        String[][] result = new String[1][];
        dialog.setStringCallBack(data -> result[0] = data);
        dialog.show();
        // The rows must be laid out before getChildAt(1), the 720P row, can return a view.
        layout(dialog.rvList);
        dialog.rvList.getChildAt(1).performClick();
        // Runs the main-looper work left by the row click before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_confirm).performClick();

        // Polls until the callback has delivered a result, because the URL does not arrive within
        // the click itself.
        pump(() -> result[0] != null);
        assertArrayEquals(new String[]{server.url() + "media/7/ks/2-720P.m3u8", "1", "720P"}, result[0]);
        assertFalse(dialog.isShowing());
    }
}
