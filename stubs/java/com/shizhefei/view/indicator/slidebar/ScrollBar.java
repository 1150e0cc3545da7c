// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), written from this project's callers.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/** The bar drawn under the selected tab. */
public interface ScrollBar {

    /** Where the bar sits; it is drawn along the bottom of the strip. */
    enum Gravity { BOTTOM }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();
}
