/*
 * Callbacks a banner ad raises when it is clicked, shown or closed.
 */
package com.seldenix.ssp.ad.api.banner;

public interface SABannerAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();
}
