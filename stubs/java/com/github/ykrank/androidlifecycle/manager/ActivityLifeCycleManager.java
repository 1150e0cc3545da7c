// Stand-in for AndroidLifeCycle (com.github.ykrank.androidlifecycle), written from this project's callers.
package com.github.ykrank.androidlifecycle.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.ykrank.androidlifecycle.event.ActivityEvent;
import com.github.ykrank.androidlifecycle.lifecycle.LifeCycleListener;

import java.util.ArrayList;
import java.util.List;

/** Calls listeners on one activity's lifecycle events until that activity is destroyed. */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {

    private final Activity activity;
    private final List<ActivityEvent> events = new ArrayList<>();
    private final List<LifeCycleListener> listeners = new ArrayList<>();

    public ActivityLifeCycleManager(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public ActivityLifeCycleManager listen(ActivityEvent event, LifeCycleListener listener) {
        events.add(event);
        listeners.add(listener);
        return this;
    }

    private void dispatch(Activity a, ActivityEvent event) {
        if (a != activity) {
            return;
        }
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i) == event) {
                listeners.get(i).accept();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
        dispatch(a, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
        dispatch(a, ActivityEvent.STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
