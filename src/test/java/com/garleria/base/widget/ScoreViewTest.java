/*
 * Opens video 2, waits for the score view to fill and checks its text and star images: child 0
 * holds the score text and children 1 to 5 are the star images.
 */
package com.garleria.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score and stars in the play screen's intro panel. */
@RunWith(RobolectricTestRunner.class)
public class ScoreViewTest {

    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @After
    public void tearDown() {
        PlayScreen.stop();
    }

    @Test
    public void theIntroShowsTheScoreWithItsStars() throws Exception {
        ScoreView score = PlayScreen.start(2).introduceFragment.scoreView;
        // Six children are one score text and five stars; they fill after the reply arrives.
        StandIn.await(() -> score.getChildCount() == 6);
        assertEquals("7.9", ((TextView) score.getChildAt(0)).getText().toString());
        int lit = 0;
        for (int i = 1; i < 6; i++) {
            ImageView star = (ImageView) score.getChildAt(i);
            // Counts stars whose drawable came from icon_star_checked; the test expects four lit
            // stars for a score of 7.9.
            lit += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_star_checked ? 1 : 0;
        }
        assertEquals(4, lit);
    }
}
