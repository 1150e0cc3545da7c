/*
 * Holds the interaction listener shared by interstitial ads and exposes it through the
 * SAInterstitialAd setter and a plain getter. Subclasses provide the platform type and resource
 * cleanup.
 */
package com.seldenix.ssp.ad.interstitial;

import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

public abstract class InterstitialAdBase extends AbstractAllianceAd implements SAInterstitialAd {

    /**
     * Null until setInterstitialAdInteractionListener runs; getInteractionListener returns it as
     * is, null included.
     */
    public SAInterstitialAdInteractionListener interactionListener = null;


    public SAInterstitialAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setInterstitialAdVideoListener(SAInterstitialAdVideoListener videoListener)
    {
        //不支持视频插屏
    }

}
