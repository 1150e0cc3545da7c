/*
 * Base for player overlays that start hidden and hide themselves when tapped; subclasses supply
 * their content in initViews, which the constructor calls.
 */
package com.garleria.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Slide-in panel of the player. It covers the player, starts hidden, and a tap outside its
 * content (the inflated layout) hides it again. Subclasses inflate and bind in initViews.
 */
public abstract class BaseControlView extends FrameLayout {

    public BaseControlView(@NonNull Context context) {
        this(context, null);
    }

    public BaseControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls FrameLayout's setVisibility directly, so a subclass override does not run before
        // the subclass is constructed.
        super.setVisibility(GONE);
        // Taps that reach the panel itself, and are not consumed by its content, hide it.
        setOnClickListener(v -> setVisibility(GONE));
        // Runs before any subclass field initialisers, so a value stored here in an initialised
        // subclass field is overwritten afterwards.
        initViews();
    }

    public abstract void initViews();
}
