/*
 * An empty interface for stream ad interaction callbacks; it declares no methods.
 */
package com.seldenix.ssp.ad.api.stream;

public interface SAStreamAdInteractionListener {
}
