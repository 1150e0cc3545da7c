/*
 * Reports an ad load outcome: failure with a code and message, or resources loaded.
 */
package com.seldenix.ssp.ad.api;

/** Load callbacks every ad type shares. */
public interface BaseAdLoadListener {
    void onError(int code, String msg);

    void onResourceLoad();
}
