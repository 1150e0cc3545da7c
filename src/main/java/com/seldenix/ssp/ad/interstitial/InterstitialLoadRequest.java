/*
 * Carries the parameters of one interstitial load. It passes the generic ones to AllianceAdHandler
 * and keeps only the ad type; unlike the feed and splash requests, it takes no container view.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

/**
 * 插屏的广告具体加载实现类
 */
public class InterstitialLoadRequest extends AllianceAdHandler<SAInterstitialAdLoadListener> {

    public int adType;

    /**
     * super must run first, so adType is stored only after the base handler has taken the activity
     * reference, placement, request id, parameters, listener, callback and implementation.
     */
    public InterstitialLoadRequest(int adType, WeakReference<Activity> activityWeakReference, String placementId, String requestId, SAAllianceAdParams adParams, SAInterstitialAdLoadListener listener, AdSerialRequestCallback requestCallback, AdImplementation implementation)
    {
        super(activityWeakReference, placementId, requestId, adParams, listener, requestCallback, implementation);
        this.adType = adType;
    }

    public void show(Activity activity)
    {

    }
}
