/*
 * Callbacks an interstitial raises when it is shown, clicked and dismissed.
 */
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
