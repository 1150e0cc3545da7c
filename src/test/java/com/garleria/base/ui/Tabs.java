/*
 * Helps UI tests drive MainActivity. open waits for the system config, builds the activity fully
 * set up, clicks a tab in the tab bar and returns that tab's fragment. The other helpers read text
 * from RecyclerView cells or tap a cell, expecting PlayActivity to start. They only see cells that
 * are currently attached, so callers wait or scroll before using them.
 */
package com.garleria.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.ui.activity.MainActivity;
import com.garleria.base.ui.activity.PlayActivity;
import com.garleria.base.utils.SystemConfigUtils;
import com.garleria.library.FragmentSwitcherItem;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts MainActivity as the app does, taps a tab, reads and taps list cells.
 */
public final class Tabs {
    private Tabs() {
    }

    /** Starts the home screen, taps tab i and returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(int i) throws InterruptedException {
        // Blocks until SystemConfigUtils has a switch entity, so the activity and its tabs are
        // built with the config present.
        StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llTab.getChildAt(i).performClick();
        // The cast is unchecked, so if the caller's type does not match the fragment at index i, a
        // ClassCastException appears at the caller's assignment.
        return (T) ((FragmentSwitcherItem) main.switcherHelper.getViewAt(i)).getFragment();
    }

    /** The texts the list's cells show in the view with that id. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Walks only the attached child views, so index i means the i-th visible cell, not adapter
        // position i. Every cell must contain a TextView with the given id.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static List<String> titles(RecyclerView list) {
        return texts(list, R.id.tv_title);
    }

    /** Taps cell i and returns the PlayActivity it started. */
    public static Intent tap(RecyclerView list, int i) {
        list.getChildAt(i).performClick();
        // Takes the next activity started on the application shadow, so an earlier start that no
        // one consumed would be returned instead and fail the class check.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        return play;
    }
}
