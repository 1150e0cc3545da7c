/*
 * onFailed gets the HTTP status, or -1 when a failure happened before any status was read.
 */
package com.seldenix.ssp.ad.http;

/** Result of a request to the ad server or a tracker, delivered on the main thread. */
public interface AdRequestCallback {
    void onSuccess(Object data);

    void onFailed(int code, String message);
}
