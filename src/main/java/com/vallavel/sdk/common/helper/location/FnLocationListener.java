/*
 * Callbacks for continuous location updates: fixes, errors, and provider status or enable changes.
 */
package com.vallavel.sdk.common.helper.location;

import android.os.Bundle;

/** Continuous-mode callbacks of LocationHelper. */
public interface FnLocationListener {
    void onError(int code, String msg);

    void onLocation(LocationData data);

    void onChangeProvider(String provider, int status, Bundle extras);

    void onProvider(String provider, boolean enabled);
}
