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
     * The container is held directly, unlike the activity, which the handler receives only as a
     * weak reference.
     */
    public ViewGroup container;
    public int adType;

    public SplashLoadRequest(int adType0, WeakReference<Activity> activityWeakReference, String placementId0, String requestId0, ViewGroup containerView0, int tolerating0, SAAllianceAdParams adParams0, SASplashAdLoadListener listener0, AdSerialRequestCallback requestCallback, AdImplementation implementation0)
    {
        // Placement, request id, params, listener and callback are kept by the shared handler.
        // Only the container and ad type live here.
        super(activityWeakReference, placementId0, requestId0, adParams0, listener0, requestCallback, implementation0);
        container = containerView0;
        this.adType = adType0;
    }

    public void show(ViewGroup containerView)
    {

    }

}
