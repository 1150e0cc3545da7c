/*
 * Holds the interaction listener shared by splash ads. The listener is set through the SASplashAd
 * interface and read back by getInteractionListener, while subclasses add the platform type and
 * cleanup.
 */
package com.seldenix.ssp.ad.splash;

import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

public abstract class SplashAdBase extends AbstractAllianceAd implements SASplashAd {

    /**
     * Null until setSplashAdInteractionListener runs.
     */
    public SASplashAdInteractionListener interactionListener = null;


    public SASplashAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

}
