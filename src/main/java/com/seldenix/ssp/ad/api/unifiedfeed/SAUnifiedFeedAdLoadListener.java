/*
 * Load callback that delivers all unified feed ads of one request as a list.
 */
package com.seldenix.ssp.ad.api.unifiedfeed;

import com.seldenix.ssp.ad.api.BaseAdLoadListener;

import java.util.List;

public interface SAUnifiedFeedAdLoadListener extends BaseAdLoadListener {
    void onUnifiedFeedAdLoad(List<SAUnifiedFeedAd> ads);
}
