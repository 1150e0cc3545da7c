/*
 * Base class for ad objects that holds an ECPM string, starting empty, exposed through getECPM and
 * setECPM. It reports the platform through the subclass's currentAdPlatformType, and destroy does
 * nothing unless a subclass overrides it.
 */
package com.seldenix.ssp.ad.core;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

/**
 * AbstractAllianceAd
 */
public abstract class AbstractAllianceAd implements BaseAllianceAd {
    public String ecpm = "";

    @Override
    public void destroy() {

    }

    @Override
    public String getAdPlatformType() {
        return currentAdPlatformType();
    }

    public abstract String currentAdPlatformType();

    @Override
    public String getECPM() {
        return ecpm;
    }

    public void setECPM(String ecpm) {
        this.ecpm = ecpm;
    }
}
