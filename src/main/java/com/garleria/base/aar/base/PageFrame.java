package com.garleria.base.aar.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.widget.Actionbar;

/**
 * The page scaffold of MultifunctionalActivity and MultifunctionalFragment: a status-bar spacer,
 * an action-bar slot and a status container that wraps the page's own layout.
 */
public class PageFrame {
    public final LinearLayout rootView;
    public final View statusBarView;
    public final FrameLayout actionBarSlot;
    public final View contentView;
    public StatusViewContainer statusViewContainer;

    public PageFrame(Context context, LayoutInflater inflater, int layoutId) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(context);
        rootView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getBarHeight(context));
        actionBarSlot = new FrameLayout(context);
        rootView.addView(actionBarSlot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = inflater.inflate(layoutId, rootView, false);
        setStatusContainer(new StatusViewContainer(context));
    }

    /**
     * Moves the page content into the given container, which takes the old one's place.
     */
    public void setStatusContainer(StatusViewContainer container) {
        if (statusViewContainer != null) {
            rootView.removeView(statusViewContainer);
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.setContent(contentView);
        rootView.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        statusViewContainer = container;
    }

    public void setActionBar(Actionbar actionbar) {
        actionBarSlot.removeAllViews();
        actionBarSlot.addView(actionbar);
    }
}
