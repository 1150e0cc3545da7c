/*
 * Only passes the context and attributes to EmptyControlVideo so it can be inflated from a layout;
 * all behaviour comes from that parent.
 */
package com.garleria.base.exoplay;

import android.content.Context;
import android.util.AttributeSet;

import com.garleria.base.ijkplay.EmptyControlVideo;

/**
 * Player of the floating window: no controls, no gestures.
 */
public class FloatingVideo extends EmptyControlVideo {

    public FloatingVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
