/*
 * Builds the fragment's view as a PageFrame around the layout of getResId, returns the frame's
 * root as the fragment view, then hands control to bindViews. The frame is created in
 * onCreateView, so every accessor except getStatusViewContainer needs onCreateView to have run
 * first and throws NullPointerException before then.
 */
package com.garleria.base.aar.base.http.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garleria.base.aar.base.PageFrame;
import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.widget.Actionbar;

/**
 * Fragment scaffold ({@link PageFrame}) around the layout of {@link #getResId()};
 * {@link #bindViews} runs once the view is created.
 */
public abstract class MultifunctionalFragment extends Fragment {

    private PageFrame frame;

    public abstract int getResId();

    public abstract void bindViews(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new frame is made on each onCreateView, so after the view is rebuilt the accessors
        // point at the new views.
        frame = new PageFrame(getContext(), inflater, getResId());
        return frame.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called from onViewCreated, by which time the frame exists, so bindViews can use
        // getContentView and the other accessors.
        bindViews(savedInstanceState);
    }

    public View getContentView() {
        return frame.contentView;
    }

    public StatusViewContainer getStatusViewContainer() {
        // The null check lets callers ask before the view exists and get null instead of an
        // exception.
        return frame == null ? null : frame.statusViewContainer;
    }

    public void setStatusContainer(StatusViewContainer container) {
        frame.setStatusContainer(container);
    }

    public void setActionBar(Actionbar actionbar) {
        frame.setActionBar(actionbar);
    }

    public void setActionBarBackgroudColor(int color) {
        frame.actionBarSlot.setBackgroundColor(color);
    }

    public void setStatusBarBackgroundColor(int color) {
        frame.statusBarView.setBackgroundColor(color);
    }

    public void hideActionBar() {
        frame.actionBarSlot.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        frame.statusBarView.setVisibility(View.GONE);
    }
}
