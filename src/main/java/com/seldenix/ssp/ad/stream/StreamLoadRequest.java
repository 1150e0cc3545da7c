/*
 * Carries the parameters of one stream ad load. It passes the activity reference, placement,
 * request id, ad parameters, load listener, serial callback and implementation to
 * AllianceAdHandler and keeps only the ad type.
 */
package com.seldenix.ssp.ad.stream;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.stream.SAStreamAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

public class StreamLoadRequest extends AllianceAdHandler<SAStreamAdLoadListener> {

    public int adType;

    /**
     * Like the interstitial request it takes no container view, so the ad type is the only extra
     * state it stores.
     */
    public StreamLoadRequest(int adType, WeakReference<Activity> activityWeakReference, String placementId, String requestId, SAAllianceAdParams adParams, SAStreamAdLoadListener listener, AdSerialRequestCallback requestCallback, AdImplementation implementation)
    {
        super(activityWeakReference, placementId, requestId, adParams, listener, requestCallback, implementation);
        this.adType = adType;
    }
}
