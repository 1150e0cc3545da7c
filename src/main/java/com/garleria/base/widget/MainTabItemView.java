/*
 * Reuses MineTabItemView unchanged and offers only the constructor that takes a Context.
 */
package com.garleria.base.widget;

import android.content.Context;

/**
 * A tab of the home screen's bottom bar: the same icon-over-text item as {@link MineTabItemView}.
 */
public class MainTabItemView extends MineTabItemView {
    public MainTabItemView(Context context) {
        super(context);
    }
}
