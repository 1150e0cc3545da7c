/*
 * Callbacks a list page implements: refresh, load more, and taps on its temporary, error and empty
 * views.
 */
package com.garleria.base.aar.base.widget.swipe;

/**
 * Events of a {@link com.garleria.base.aar.base.status.SwipeStatusViewContainer}.
 */
public interface OnLoadListener {
    void onRefresh();

    void onLoadMore();

    void onTempClick();

    void onErrorClick();

    void onEmptyClick();
}
