/*
 * The answer to one DLNAPlayer command; onSuccess comes only with HTTP 200.
 */
package com.garleria.base.aar.screening.listener;

import androidx.annotation.Nullable;

import upnp.client.core.model.action.DLNAResponse;

/** Result of a command sent to the renderer, delivered on the main thread. */
public interface DLNAControlCallback {

    void onSuccess(@Nullable DLNAResponse response);

    void onReceived(@Nullable DLNAResponse response, @Nullable Object... data);

    /**
     * statusCode is the HTTP status, or 100001 when no device is set or the request fails;
     * response is null in those cases.
     */
    void onFailure(@Nullable DLNAResponse response, int statusCode, @Nullable String errString);
}
