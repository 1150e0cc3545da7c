/*
 * Load callback that hands over the banner ad together with the view to place.
 */
package com.seldenix.ssp.ad.api.banner;

import android.view.View;

import com.seldenix.ssp.ad.api.BaseAdLoadListener;

public interface SABannerAdLoadListener extends BaseAdLoadListener {
    void onBannerAdLoad(SABannerAd ad, View view);
}
