// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), written from this project's callers.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A bar painted with a drawable; its size is the drawable's own, or the tab's when it has none. */
public class DrawableBar implements ScrollBar {

    private final View view;
    private final Drawable drawable;

    /**
     * The gravity is ignored in this stub; the library's bar stores it for getGravity().
     */
    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.drawable = drawable;
        view = new View(context);
        view.setBackground(drawable);
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
