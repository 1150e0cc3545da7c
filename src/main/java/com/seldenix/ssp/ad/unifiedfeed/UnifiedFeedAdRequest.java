/*
 * Extends the shared ad handler for unified feed ads, typed to SAUnifiedFeedAdLoadListener, and
 * keeps the slot type that UnifiedFeedAdImpl passes to AdRequest.
 */
package com.seldenix.ssp.ad.unifiedfeed;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.manager.AdImplementation;
import com.seldenix.ssp.ad.manager.AdSerialRequestCallback;

import java.lang.ref.WeakReference;

public class UnifiedFeedAdRequest extends AllianceAdHandler<SAUnifiedFeedAdLoadListener> {
    /**
     * Starts empty; the constructor hands its thirdPosId argument only to the superclass.
     */
    public String thirdPosId = "";
    public int slotType;

    public UnifiedFeedAdRequest(final int slotType,
                         WeakReference<Activity> activityWeakReference,
                         String thirdPosId,
                         String allianceAppId, SAAllianceAdParams params,
                         SAUnifiedFeedAdLoadListener listener, AdSerialRequestCallback adSerialRequestCallback, AdImplementation adImplementation) {
        super(activityWeakReference, thirdPosId, allianceAppId, params, listener, adSerialRequestCallback, adImplementation);
        this.slotType = slotType;
    }
}
