/*
 * Holder for one native feed ad: its public fields carry the ad data and the handler of its
 * request, and the platform type always reports it as an alliance ad.
 */
package com.seldenix.ssp.ad.impl.nativefeed;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.cache.AdPlatformType;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;
import com.seldenix.ssp.ad.core.AllianceAdHandler;

/** A loaded native feed ad: its data and the request that loaded it. */
public class NMNativeFeedAdView extends AbstractAllianceAd {
    public SAAllianceAdData adData;
    public AllianceAdHandler mNMNativeFeedAdImpl;

    @Override
    public String currentAdPlatformType() {
        return AdPlatformType.ALLIANCE;
    }
}
