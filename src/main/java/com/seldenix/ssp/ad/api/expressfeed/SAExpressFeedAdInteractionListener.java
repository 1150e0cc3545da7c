/*
 * An empty interface for express feed interaction callbacks; it declares no methods.
 */
package com.seldenix.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdInteractionListener {
}
