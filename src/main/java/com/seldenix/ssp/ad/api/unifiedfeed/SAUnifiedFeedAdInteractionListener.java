/*
 * Callbacks raised for clicks on, and impressions of, a bound unified feed ad.
 */
package com.seldenix.ssp.ad.api.unifiedfeed;

public interface SAUnifiedFeedAdInteractionListener {
    void onAdClick();

    void onAdShow();
}
