package com.seldenix.ssp.ad.expressfeed;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

/**
 * Load request for express feed ads. The container view and ad type are stored here, and
 * everything else goes to the shared handler.
 */
public class ExpressFeedLoadRequest extends AllianceAdHandler<SAExpressFeedAdLoadListener> {

    public ViewGroup container;
    public int adType;

    public ExpressFeedLoadRequest(int adType0, WeakReference<Activity> activityWeakReference, String placementId0, ViewGroup containerView0, String requestId0, SAAllianceAdParams adParams0, SAExpressFeedAdLoadListener listener0, AdSerialRequestCallback requestCallback, AdImplementation implementation0)
    {
        // The activity comes in as a weak reference, so it may be gone by the time the handler
        // reads it.
        super(activityWeakReference, placementId0, requestId0, adParams0, listener0, requestCallback, implementation0);
        container = containerView0;
        this.adType = adType0;
    }

}
