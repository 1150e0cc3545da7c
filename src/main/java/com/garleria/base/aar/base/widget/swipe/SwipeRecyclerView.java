/*
 * A RecyclerView that adds no behaviour of its own. Each constructor passes straight to the
 * matching RecyclerView one, and the AttributeSet forms let a layout inflate it by class name.
 */
package com.garleria.base.aar.base.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the swipe status pages; the container around it pulls to refresh and loads more.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
