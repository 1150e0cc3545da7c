/*
 * Sets up a ScrollIndicatorView with a drawable bar at the bottom under the current tab, and tab
 * text whose colour and size change between the selected and unselected states.
 */
package com.garleria.base.utils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.garleria.base.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Styles tab indicators: text size and colour per state and the bar under the selected tab.
 */
public class BannerUtils {

    /**
     * Sizes in sp; colours as "#RRGGBB"; drawableRes paints the bar.
     */
    public static void setUpIndicator(ScrollIndicatorView indicator, int unSelectSize, int selectSize,
                                      String selectColor, String unSelectColor, int drawableRes) {
        // ContextCompat.getDrawable resolves drawableRes against the indicator's own context.
        indicator.setScrollBar(new DrawableBar(indicator.getContext(),
                ContextCompat.getDrawable(indicator.getContext(), drawableRes), ScrollBar.Gravity.BOTTOM));
        // Mind the argument order: setColor takes the selected colour first and setSize takes the
        // selected size first, while this method's parameters list the unselected size first.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(Color.parseColor(selectColor), Color.parseColor(unSelectColor))
                .setSize(selectSize, unSelectSize));
    }

    /**
     * The home tab strip's style.
     */
    public static void setUpIndicatorColor(ScrollIndicatorView indicator) {
        // The unselected tab text is 15 sp and the selected tab text is 18 sp.
        setUpIndicator(indicator, 15, 18, "#FF5A3C", "#666666", R.drawable.shape_main_big_btn_touming);
    }
}
