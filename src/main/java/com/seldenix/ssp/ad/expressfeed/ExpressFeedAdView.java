/*
 * Wraps an already built ad View as an alliance-platform feed ad. Rendering and cleanup are handed
 * to an optional ExpressFeedAdController: render starts the controller's rendering, and destroy
 * releases the controller after the base cleanup.
 */
package com.seldenix.ssp.ad.expressfeed;

import android.util.Log;
import android.view.View;

import com.seldenix.ssp.ad.cache.AdPlatformType;

/**
 * 信息流广告
 */
public class ExpressFeedAdView extends ExpressFeedAdBase {

    /**
     * Null until setController runs; render and destroy both check for null, so an ad without a
     * controller skips those steps.
     */
    public ExpressFeedAdController controller = null;
    public View view;

    public ExpressFeedAdView(View adView)
    {
        view = adView;
    }

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.ALLIANCE;
    }

    public void setController(ExpressFeedAdController controller)
    {
        this.controller = controller;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        Log.e("ADallianceLogReport", "NMExpressFeedAdView destroy");
        if(controller!=null)
        {
            // Runs after super.destroy(), so the base cleanup has finished before the controller
            // is released.
            controller.release();
        }
    }

    @Override
    public void render()
    {
        if(controller!=null)
        {
            controller.startRender();
        }
    }
}
