package com.seldenix.ssp.ad.manager;

/** Callback of a serial request over several ad sources. */
public interface AdSerialRequestCallback {
}
