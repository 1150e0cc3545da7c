/*
 * Subclasses ScrollIndicatorView with no added behaviour and keeps only the two-argument
 * constructor that inflation from XML calls.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Source tabs of the details panel.
 */
public class MyScrollIndicatorView extends ScrollIndicatorView {

    public MyScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
