/*
 * Abstract banner ad base that keeps one interaction listener, stored by the setter and returned
 * by the getter.
 */
package com.seldenix.ssp.ad.banner;

import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

public abstract class BaseBannerAd extends AbstractAllianceAd implements SABannerAd {
    /**
     * Stays null until setBannerAdInteractionListener runs, so callers of getInteractionListener
     * must allow for null.
     */
    public SABannerAdInteractionListener interactionListener = null;

    public SABannerAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setBannerAdInteractionListener(SABannerAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
