package com.garleria.base.aar.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.widget.Actionbar;

/**
 * Page scaffold: a status-bar spacer, an action-bar slot and a status container that wraps the
 * layout of {@link #getResId()}. After building it, onCreate hands over to {@link #bindViews}.
 */
public abstract class MultifunctionalActivity extends AppCompatActivity {

    private LinearLayout rootView;
    private View statusBarView;
    private FrameLayout actionBarSlot;
    private View contentView;
    private StatusViewContainer statusViewContainer;

    public abstract int getResId();

    public abstract void bindViews(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(this);
        rootView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getBarHeight(this));
        actionBarSlot = new FrameLayout(this);
        rootView.addView(actionBarSlot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = getLayoutInflater().inflate(getResId(), rootView, false);
        setStatusContainer(new StatusViewContainer(this));
        setContentView(rootView);
        bindViews(savedInstanceState);
    }

    public View getContentView() {
        return contentView;
    }

    public StatusViewContainer getStatusViewContainer() {
        return statusViewContainer;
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

    public void setActionBarBackgroundColor(int color) {
        actionBarSlot.setBackgroundColor(color);
    }

    public void setStatusBarBackgroundColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void showActionBar() {
        actionBarSlot.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        actionBarSlot.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBarView.setVisibility(View.VISIBLE);
    }

    public void hideStatusBar() {
        statusBarView.setVisibility(View.GONE);
    }

    /**
     * Back to the system's light status-bar icons, for dark pages.
     */
    public void restoreStatusBarMode() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showContent() {
        statusViewContainer.showContent();
    }


    public void showEmpty() {
        statusViewContainer.showEmpty();
    }

    public void showError() {
        statusViewContainer.showError();
    }
}
