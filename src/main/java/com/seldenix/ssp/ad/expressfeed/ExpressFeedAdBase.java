/*
 * Holds the state shared by express feed ads: the interaction listener, the ad mode and the
 * interaction type. Each is set by a setter and read back by a getter, partly through the
 * SAExpressFeedAd interface. Subclasses supply the platform type, rendering and cleanup.
 */
package com.seldenix.ssp.ad.expressfeed;

import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.seldenix.ssp.ad.core.AbstractAllianceAd;

/**
 * 信息流广告基类
 */
public abstract class ExpressFeedAdBase extends AbstractAllianceAd implements SAExpressFeedAd {

    /**
     * Public and null at first, so callers of getInteractionListener must handle null until
     * setExpressFeedAdInteractionListener runs.
     */
    public SAExpressFeedAdInteractionListener interactionListener = null;
    /**
     * Stays -1 until setAdMode is called; getAdMode returns whatever was stored, with no range
     * check.
     */
    public int adMode = -1;
    /**
     * Stays -1 until setAdInteractionType is called and is returned unchanged by
     * getAdInteractionType.
     */
    public int adInteractionType = -1;

    public SAExpressFeedAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setAdMode(int adMode)
    {
        this.adMode = adMode;
    }

    public void setAdInteractionType(int interactionType)
    {
        this.adInteractionType = interactionType;
    }

    @Override
    public int getAdInteractionType() {
        return adInteractionType;
    }

    @Override
    public int getAdMode() {
        return adMode;
    }

    @Override
    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener videoListener)
    {
    }
}
