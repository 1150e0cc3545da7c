/*
 * Callbacks for an interstitial's life from caching to close, or failure with its ad unit id.
 */
package com.vallavel.sdk.api.interstitial;

/** Interstitial events; the ad shows itself once cached. */
public interface HdlInterstitialAdListener {
    void onCached();

    void onOpen();

    void onExposure();

    void onClick();

    void onClose();

    void onError(int code, String msg, String adsId);
}
