/*
 * Inflates layout_play_lock into itself and binds ivLock inside the constructor, so the icon is
 * usable as soon as the view exists. The lock state lives only in the icon's selected flag; no
 * separate field holds it.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garleria.base.R;
import com.garleria.base.manager.CallBack;

/**
 * Lock toggle of the landscape player: the icon is selected while locked, and each tap reports
 * the new state (true = locked).
 */
public class PlayLockView extends FrameLayout {
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    /**
     * Optional; read on every tap, so it can be replaced at any time.
     */
    public CallBack<Boolean> onLockCallBack;

    public PlayLockView(@NonNull Context context) {
        this(context, null);
    }

    public PlayLockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayLockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_play_lock, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_lock)
    public void onClick(View v) {
        // The flag is flipped before the callback runs, so the callback gets the new state.
        // Without a callback the toggle still happens silently.
        ivLock.setSelected(!ivLock.isSelected());
        if (onLockCallBack != null) {
            onLockCallBack.onCallBack(ivLock.isSelected());
        }
    }

    public void setOnLockCallBack(CallBack<Boolean> onLockCallBack) {
        this.onLockCallBack = onLockCallBack;
    }
}
