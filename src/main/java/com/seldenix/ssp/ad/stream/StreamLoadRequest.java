package com.seldenix.ssp.ad.stream;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.stream.SAStreamAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

/**
 * Load request for stream ads. Unlike the splash and express feed requests, it carries no
 * container view, only the ad type.
 */
public class StreamLoadRequest extends AllianceAdHandler<SAStreamAdLoadListener> {

    public int adType;

    public StreamLoadRequest(int adType0, WeakReference<Activity> activityWeakReference, String placementId0, String requestId0, SAAllianceAdParams adParams0, SAStreamAdLoadListener listener0, AdSerialRequestCallback requestCallback, AdImplementation implementation0)
    {
        // The activity reaches the handler as a weak reference and can be collected while the
        // request is pending.
        super(activityWeakReference, placementId0, requestId0, adParams0, listener0, requestCallback, implementation0);
        this.adType = adType0;
    }
}
