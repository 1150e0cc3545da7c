/*
 * Holds a page's view plus two flags that SwitcherHelper reads directly in the same package. mode
 * chooses overlay behaviour, and hidden keeps the page GONE whatever is selected.
 */
package com.garleria.library;

import android.view.View;

/**
 * One page of a {@link ViewSwitcher}. A page in {@link #MODE_OVERLAY} is shown over the last
 * normal page instead of replacing it.
 */
public class SwitcherItem {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_OVERLAY = 2;

    private final View view;
    int mode = MODE_NORMAL;
    boolean hidden;

    public SwitcherItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
