package com.garleria.base.aar.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garleria.base.aar.base.status.StatusViewContainer;
import com.garleria.base.aar.base.widget.Actionbar;

/**
 * Page scaffold ({@link PageFrame}) around the layout of {@link #getResId()}; after building it,
 * onCreate hands over to {@link #bindViews}.
 */
public abstract class MultifunctionalActivity extends AppCompatActivity {

    private PageFrame frame;

    public abstract int getResId();

    public abstract void bindViews(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        frame = new PageFrame(this, getLayoutInflater(), getResId());
        setContentView(frame.rootView);
        bindViews(savedInstanceState);
    }

    public View getContentView() {
        return frame.contentView;
    }

    public StatusViewContainer getStatusViewContainer() {
        return frame.statusViewContainer;
    }

    public void setStatusContainer(StatusViewContainer container) {
        frame.setStatusContainer(container);
    }

    public void setActionBar(Actionbar actionbar) {
        frame.setActionBar(actionbar);
    }

    public void setActionBarBackgroundColor(int color) {
        frame.actionBarSlot.setBackgroundColor(color);
    }

    public void setStatusBarBackgroundColor(int color) {
        frame.statusBarView.setBackgroundColor(color);
    }

    public void showActionBar() {
        frame.actionBarSlot.setVisibility(View.VISIBLE);
    }

    public void hideActionBar() {
        frame.actionBarSlot.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        frame.statusBarView.setVisibility(View.VISIBLE);
    }

    public void hideStatusBar() {
        frame.statusBarView.setVisibility(View.GONE);
    }

    /**
     * Back to the system's light status-bar icons, for dark pages.
     */
    public void restoreStatusBarMode() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showContent() {
        frame.statusViewContainer.showContent();
    }

    public void showEmpty() {
        frame.statusViewContainer.showEmpty();
    }

    public void showError() {
        frame.statusViewContainer.showError();
    }
}
