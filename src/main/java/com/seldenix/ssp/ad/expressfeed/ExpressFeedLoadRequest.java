/*
 * Carries the parameters of one express feed ad load. The activity reference, placement, request
 * id, ad parameters, load listener, serial request callback and implementation go to
 * AllianceAdHandler, while the container view and ad type are kept here as public fields.
 */
package com.seldenix.ssp.ad.expressfeed;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

public class ExpressFeedLoadRequest extends AllianceAdHandler<SAExpressFeedAdLoadListener> {

    public ViewGroup container;
    public int adType;

    /**
     * The activity arrives only as a WeakReference, but the container view is held by a strong
     * reference. Here containerView comes before requestId, unlike SplashLoadRequest, so callers
     * must follow each constructor's own order.
     */
    public ExpressFeedLoadRequest(int adType, WeakReference<Activity> activityWeakReference, String placementId, ViewGroup containerView, String requestId, SAAllianceAdParams adParams, SAExpressFeedAdLoadListener listener, AdSerialRequestCallback requestCallback, AdImplementation implementation)
    {
        super(activityWeakReference, placementId, requestId, adParams, listener, requestCallback, implementation);
        container = containerView;
        this.adType = adType;
    }

}
