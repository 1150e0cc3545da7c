/*
 * Carries the parameters of one splash load. The generic ones go to AllianceAdHandler, and the
 * container view and ad type are stored here as public fields.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

/**
 * 开屏广告的具体加载实现类
 */
public class SplashLoadRequest extends AllianceAdHandler<SASplashAdLoadListener> {

    /**
     * Held by a strong reference, while the base handler receives the activity only through a
     * WeakReference.
     */
    public ViewGroup container;
    public int adType;

    /**
     * The order is requestId before containerView, the reverse of ExpressFeedLoadRequest, so
     * swapped String and ViewGroup arguments fail to compile rather than mixing silently.
     */
    public SplashLoadRequest(int adType, WeakReference<Activity> activityWeakReference, String placementId, String requestId, ViewGroup containerView, int tolerating, SAAllianceAdParams adParams, SASplashAdLoadListener listener, AdSerialRequestCallback requestCallback, AdImplementation implementation)
    {
        super(activityWeakReference, placementId, requestId, adParams, listener, requestCallback, implementation);
        container = containerView;
        this.adType = adType;
    }

    public void show(ViewGroup containerView)
    {

    }

}
