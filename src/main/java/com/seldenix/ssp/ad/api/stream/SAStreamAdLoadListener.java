/*
 * Load callback that delivers the single stream ad that was loaded.
 */
package com.seldenix.ssp.ad.api.stream;

import com.seldenix.ssp.ad.api.BaseAdLoadListener;

public interface SAStreamAdLoadListener extends BaseAdLoadListener {
    void onStreamAdLoad(SAStreamAd ad);
}
