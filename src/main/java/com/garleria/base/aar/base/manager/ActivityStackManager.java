/*
 * Singleton list of screens: they are appended when added and removed by identity, so
 * getTopActivity gives the latest one still present, or null when there are none.
 */
package com.garleria.base.aar.base.manager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screens, newest last.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<FragmentActivity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(FragmentActivity activity) {
        // There is no duplicate check, so adding the same screen twice leaves one entry after a
        // single remove.
        activities.add(activity);
    }

    public void removeActivity(FragmentActivity activity) {
        activities.remove(activity);
    }

    public FragmentActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
