/*
 * A FrameLayout that stacks the content under three status views and shows either the content or
 * exactly one status at a time. show walks all children: a status view is visible only if it is
 * the one asked for, and any other child (the content) only when no status is asked for.
 */
package com.garleria.base.aar.base.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the page content and swaps in a loading, an empty or an error view in its place.
 * Taps on the empty and error views go to {@link #onStatusClick(View)}.
 */
public class StatusViewContainer extends FrameLayout {

    private final View loadingView;
    public final TextView emptyView;
    public final TextView errorView;

    public StatusViewContainer(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        emptyView = statusText(context, "暂无数据");
        errorView = statusText(context, "加载失败，点击重试");
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added without layout params, so FrameLayout's defaults make the empty and error views
        // fill the container and a tap anywhere on them counts.
        addView(emptyView);
        addView(errorView);
        // Starts with no status shown; content added later keeps its own default visibility until
        // the next show call.
        show(null);
    }

    private TextView statusText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this::onStatusClick);
        return view;
    }

    public void setContent(View content) {
        // Index 0 puts the content under the status views, so a shown status draws on top of it.
        addView(wrapContent(content), 0);
    }

    /**
     * The view put in the container for the content; subclasses may wrap it.
     */
    protected View wrapContent(View content) {
        return content;
    }

    protected void onStatusClick(View view) {
    }

    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == emptyView || child == errorView;
            // Example: showLoading leaves only the spinner visible and hides the content, while
            // showContent hides all three status views.
            child.setVisibility((isStatus ? child == status : status == null) ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }
}
