package com.garleria.base.aar.base.http.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.widget.Actionbar;

/**
 * Fragment scaffold: a status-bar spacer, an action-bar slot and a status container around the
 * layout of {@link #getResId()}; {@link #bindViews} runs once the view is created.
 */
public abstract class MultifunctionalFragment extends Fragment {

    private LinearLayout rootView;
    private View statusBarView;
    private FrameLayout actionBarSlot;
    private View contentView;
    private StatusViewContainer statusViewContainer;

    public abstract int getResId();

    public abstract void bindViews(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewContainer = null;
        rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(getContext());
        rootView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getBarHeight(getContext()));
        actionBarSlot = new FrameLayout(getContext());
        rootView.addView(actionBarSlot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = inflater.inflate(getResId(), rootView, false);
        setStatusContainer(new StatusViewContainer(getContext()));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(savedInstanceState);
    }

    public View getContentView() {
        return contentView;
    }

    public StatusViewContainer getStatusViewContainer() {
        return statusViewContainer;
    }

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

    public void setActionBarBackgroudColor(int color) {
        actionBarSlot.setBackgroundColor(color);
    }

    public void setStatusBarBackgroundColor(int color) {
        statusBarView.setBackgroundColor(color);
    }


    public void hideActionBar() {
        actionBarSlot.setVisibility(View.GONE);
    }


    public void hideStatusBar() {
        statusBarView.setVisibility(View.GONE);
    }

}
