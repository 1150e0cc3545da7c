/*
 * An empty interface for splash interaction callbacks; it declares no methods.
 */
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
}
