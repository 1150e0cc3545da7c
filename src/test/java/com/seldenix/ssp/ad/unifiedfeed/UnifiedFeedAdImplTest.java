/*
 * Runs the example activity's feed ad under Robolectric, with SspStandIn serving it. The host's
 * item is read by child index: child 0 and child 2 are images and child 1 is the title. After the
 * checks, the test waits for a "pa" ping on the ad's data. It then re-attaches the item to check
 * the show is counted once, and clicks the title.
 */
package com.seldenix.ssp.ad.unifiedfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenix.ssp.ad.SspStandIn;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.example.SspExampleActivity;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The example's unified feed ad: laid out by the host, bound to its views. */
@RunWith(RobolectricTestRunner.class)
public class UnifiedFeedAdImplTest {
    @BeforeClass
    public static void serve() {
        SspStandIn.serve();
    }

    @Test
    public void feedAdBoundToTheHostsViews() throws Exception {
        SspExampleActivity a = SspStandIn.example("feed", "feed");
        // Awaiting the drawable of child 0 gives the item's images time to load before the asserts
        // below read child 2 without waiting.
        SspStandIn.await(() -> a.events.contains("feed show") && a.feedBox.getChildCount() > 0
                && ((ImageView) ((ViewGroup) a.feedBox.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        ViewGroup item = (ViewGroup) a.feedBox.getChildAt(0);
        assertEquals("Demo feed ad", ((TextView) item.getChildAt(1)).getText().toString());
        assertNotNull(((ImageView) item.getChildAt(2)).getDrawable());
        SspStandIn.await(() -> !SspStandIn.pings("pa", ((UnifiedFeedAdView) a.feedAd).impl.adData).isEmpty());
        // Detaching and re-attaching the same item must not report a second show; the frequency
        // check counts exactly one "feed show".
        a.feedBox.removeView(item);
        a.feedBox.addView(item);
        assertEquals(1, Collections.frequency(a.events, "feed show"));
        // Clicking the title must record "feed click" and start SAAllianceWebViewActivity as the
        // next activity.
        item.getChildAt(1).performClick();
        assertTrue(a.events.contains("feed click"));
        assertEquals(SAAllianceWebViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
