/*
 * Wraps the content in a SwipeRefreshLayout and drives an OnLoadListener. A pull or autoRefresh
 * calls onRefresh, reaching the end of the content's list calls onLoadMore, and taps on the empty
 * or error view call onEmptyClick or onErrorClick. Three flags gate load-more, and the caller must
 * report back through loadComplete or finishLoadMoreWithNoMoreData.
 */
package com.garleria.base.aar.base.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garleria.base.aar.base.widget.swipe.OnLoadListener;

/**
 * Status container with pull-to-refresh and load-more, both off until enabled. Load-more fires
 * once when the content's list is scrolled to its end, and again only after {@link #loadComplete()}.
 */
public class SwipeStatusViewContainer extends StatusViewContainer {

    private final SwipeRefreshLayout refreshLayout;
    private OnLoadListener onLoadListener;
    private boolean enableLoadMore;
    private boolean loadingMore;
    private boolean noMoreData;

    public SwipeStatusViewContainer(Context context) {
        super(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        // The listener is read at pull time, so one set later still receives the pull.
        refreshLayout.setOnRefreshListener(() -> {
            if (onLoadListener != null) {
                onLoadListener.onRefresh();
            }
        });
    }

    @Override
    protected View wrapContent(View content) {
        // Uses the first RecyclerView found depth-first in the content; without one, load-more
        // runs only when loadMore is called directly.
        RecyclerView list = findList(content);
        if (list != null) {
            // Lets a pull start only when the list is at its top, even when the list sits deep
            // inside the content rather than being its direct child.
            refreshLayout.setOnChildScrollUpCallback((parent, child) -> list.canScrollVertically(-1));
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only a downward scroll that hits the bottom counts, so a list too short to
                    // scroll never reports dy > 0 and never loads more by itself.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        refreshLayout.addView(content);
        return refreshLayout;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Asks the listener for the next page, unless disabled, already loading or at the end.
     */
    public void loadMore() {
        if (enableLoadMore && !loadingMore && !noMoreData && onLoadListener != null) {
            // Set before the call so that a scroll event during onLoadMore can't start a second
            // load; only loadComplete clears it.
            loadingMore = true;
            onLoadListener.onLoadMore();
        }
    }

    @Override
    protected void onStatusClick(View view) {
        if (onLoadListener == null) {
            return;
        }
        if (view == errorView) {
            onLoadListener.onErrorClick();
        } else if (view == emptyView) {
            onLoadListener.onEmptyClick();
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public void loadComplete() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loadComplete();
        // noMoreData stays set through later loadComplete calls until resetNoMoreData runs, and a
        // refresh does not call that by itself.
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    public void autoRefresh() {
        // Calls onRefresh directly, whether or not pulling is enabled.
        refreshLayout.setRefreshing(true);
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        refreshLayout.setEnabled(enableRefresh);
    }
}
