/*
 * Owns at most one view. startRender and release do nothing to the screen when that view is null.
 */
package com.seldenix.ssp.ad.expressfeed;

import android.view.View;
import android.view.ViewGroup;

/** Holds an express feed item's view: startRender() shows it, release() takes it off the screen. */
public class ExpressFeedAdController {
    public View view;

    public void startRender() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The field is cleared after the view is detached, so a later startRender does nothing
        // until a new view is assigned.
        view = null;
    }
}
