/*
 * Keeps a splash ad's view and, on release, detaches it from its parent and drops the reference,
 * so a second release does nothing.
 */
package com.seldenix.ssp.ad.splash;

import android.view.View;
import android.view.ViewGroup;

/** Holds a splash ad's view; release() takes it off the screen. */
public class SplashAdController {
    public View view;

    public void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
