/*
 * Splash load callback, which adds onTimeOut as an outcome beside the base ones.
 */
package com.seldenix.ssp.ad.api.splash;

import com.seldenix.ssp.ad.api.BaseAdLoadListener;

public interface SASplashAdLoadListener extends BaseAdLoadListener {
    void onSplashAdLoad(SASplashAd ad);

    void onTimeOut();
}
