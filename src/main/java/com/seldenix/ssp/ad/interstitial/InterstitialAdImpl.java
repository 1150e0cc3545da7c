/*
 * Wraps a bitmap and an optional view as an alliance-platform interstitial ad. destroy runs the
 * base cleanup, then drops the view and recycles the bitmap.
 */
package com.seldenix.ssp.ad.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.seldenix.ssp.ad.cache.AdPlatformType;

/**
 * 本地插屏广告
 */
public class InterstitialAdImpl extends InterstitialAdBase {

    public InterstitialAdImpl(Bitmap bm)
    {
        this.bitmap = bm;
    }

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.ALLIANCE;
    }



    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * these null defaults never overwrite the bitmap it assigns.
     */
    public View view = null;
    public Bitmap bitmap = null;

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
            // A recycled bitmap can no longer be drawn, so destroy must come after the ad is off
            // screen. Nulling the field lets a second destroy skip this step.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
