/*
 * Callbacks for a splash ad from load to close, or failure with its ad unit id.
 */
package com.vallavel.sdk.api.splash;

/** Splash events; the ad stays in its container until it is closed. */
public interface HdlSplashAdListener {
    void onLoaded();

    void onExposure();

    void onClick();

    void onClose();

    void onError(int code, String msg, String adsId);
}
