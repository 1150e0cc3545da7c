/*
 * Plain holder with two public fields, one for a banner ad and one for an interstitial video ad.
 */
package com.seldenix.ssp.ad.manager;

import com.seldenix.ssp.ad.banner.BannerAd;
import com.seldenix.ssp.ad.interstitial.InterstitialVideoAd;

/** What the host holds on to for its loads: the banner to place and the interstitial to show. */
public class AdImplementation {
    public BannerAd currentAd;
    public InterstitialVideoAd videoAd;
}
