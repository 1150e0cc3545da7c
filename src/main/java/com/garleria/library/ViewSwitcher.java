/*
 * A FrameLayout that creates its SwitcherHelper on first request and then keeps that one instance.
 * Every caller of getSwitcherHelper therefore shares the same page list, indexes and listener.
 */
package com.garleria.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that shows one of its pages at a time, managed by its {@link SwitcherHelper}.
 */
public class ViewSwitcher extends FrameLayout {
    private SwitcherHelper switcherHelper;

    public ViewSwitcher(Context context) {
        super(context);
    }

    public ViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitcherHelper getSwitcherHelper() {
        if (switcherHelper == null) {
            switcherHelper = new SwitcherHelper(this);
        }
        return switcherHelper;
    }
}
