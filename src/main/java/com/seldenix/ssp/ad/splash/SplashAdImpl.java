/*
 * Wraps a splash bitmap and a SplashAdController as an alliance-platform splash ad. destroy runs
 * the base cleanup, then drops the view, recycles the bitmap and releases the controller, nulling
 * each so a repeated destroy finds nothing left to free.
 */
package com.seldenix.ssp.ad.splash;

import android.graphics.Bitmap;
import android.view.View;

import com.seldenix.ssp.ad.cache.AdPlatformType;

/**
 * 本地开屏广告
 */
public class SplashAdImpl extends SplashAdBase {

    public SplashAdImpl(Bitmap bm, SplashAdController controller)
    {
        this.bitmap = bm;
        this.controller = controller;
    }

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.ALLIANCE;
    }

    /**
     * Field initializers run before the constructor body, so these null defaults do not undo the
     * bitmap and controller assigned above.
     */
    public View view = null;
    public Bitmap bitmap = null;
    public SplashAdController controller = null;


    @Override
    public void destroy()
    {
        super.destroy();
        if(view != null)
        {
            view = null;
        }

        if(bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }

        if(controller!=null)
        {
            // Nulling the controller after release keeps a second destroy from releasing it again.
            controller.release();
            controller = null;
        }
    }
}
