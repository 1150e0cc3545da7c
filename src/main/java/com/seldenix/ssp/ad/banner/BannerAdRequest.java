package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

/**
 * Banner load request that keeps the target container and slot index next to the state held by
 * AllianceAdHandler, which receives the listener, serial callback and implementation.
 */
public class BannerAdRequest extends AllianceAdHandler<SABannerAdLoadListener> {

    public ViewGroup container;
    public int slotIndex;

    /**
     * Create banner ad request.
     *
     * @param index     slot index.
     * @param activity  current activity.
     * @param adSlotId  slot ID.
     * @param requestId request ID.
     * @param container ad container.
     * @param params    ad config.
     * @param listener  banner ad callback.
     */
    public BannerAdRequest(int index, WeakReference<Activity> activity, String adSlotId,
                           String requestId, ViewGroup container, SAAllianceAdParams params,
                           SABannerAdLoadListener listener,
                           AdSerialRequestCallback callback,
                           AdImplementation adImplementation) {
        // Only the container and index are stored here; every other argument goes to the base
        // handler unchanged.
        super(activity, adSlotId, requestId, params, listener, callback, adImplementation);
        this.container = container;
        this.slotIndex = index;
    }

    public void setContainer(ViewGroup container) {
    }
}
