/*
 * A template-rendered feed ad that exposes its interaction type and mode, takes interaction and
 * video listeners, and draws its content when render() is called.
 */
package com.seldenix.ssp.ad.api.expressfeed;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public interface SAExpressFeedAd extends BaseAllianceAd {
    int getAdInteractionType();

    int getAdMode();

    void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener);

    void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener);

    void render();
}
