/*
 * What a loaded ad exposes: release, platform type, and eCPM as text.
 */
package com.seldenix.ssp.ad.api;

/** An ad handed to the host. */
public interface BaseAllianceAd {
    void destroy();

    String getAdPlatformType();

    String getECPM();
}
