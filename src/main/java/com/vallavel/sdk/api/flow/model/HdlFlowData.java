/*
 * Holds one feed ad's view, set once at construction; getViews returns that single view, not a
 * list.
 */
package com.vallavel.sdk.api.flow.model;

import android.view.View;

/** One loaded feed ad: the view to place. */
public class HdlFlowData {
    private final View view;

    public HdlFlowData(View view) {
        this.view = view;
    }

    public View getViews() {
        return view;
    }

    @Override
    public String toString() {
        return "HdlFlowData{view=" + view + '}';
    }
}
