/*
 * An empty interface for interstitial video callbacks; it declares no methods.
 */
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAdVideoListener {
}
