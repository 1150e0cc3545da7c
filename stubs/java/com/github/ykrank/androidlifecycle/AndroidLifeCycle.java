// Stand-in for AndroidLifeCycle (com.github.ykrank.androidlifecycle), written from this project's callers.
package com.github.ykrank.androidlifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.github.ykrank.androidlifecycle.manager.ActivityLifeCycleManager;

/** Entry point: lifecycle listeners for the activity behind a context. */
public class AndroidLifeCycle {

    /** null when the context is not (a wrapper of) an activity. */
    public static ActivityLifeCycleManager with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? new ActivityLifeCycleManager((Activity) context) : null;
    }
}
