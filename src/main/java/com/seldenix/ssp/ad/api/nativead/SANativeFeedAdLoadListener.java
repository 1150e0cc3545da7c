/*
 * Load callback for native feed ads; it delivers the ad data paired with the handler that loaded
 * it.
 */
package com.seldenix.ssp.ad.api.nativead;

import com.seldenix.ssp.ad.api.BaseAdLoadListener;
import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;

public interface SANativeFeedAdLoadListener extends BaseAdLoadListener {
    void onNativeFeedAdLoad(SAAllianceNativeFeedAdData data);
}
