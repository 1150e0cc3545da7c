/*
 * An empty interface for unified feed video callbacks; it declares no methods.
 */
package com.seldenix.ssp.ad.api.unifiedfeed;

public interface SAUnifiedFeedAdVideoListener {
}
