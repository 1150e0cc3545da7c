/*
 * Copies the device fields into a request's parameters; latitude and longitude stay 0 until
 * DeviceLocator sets them.
 */
package com.vallavel.sdk.library;

import java.util.Map;

/** Device info sent with every request to the Hdl ad server. */
public class DeviceInfo {
    public String packageName, model, osVersion;
    public double latitude, longitude;

    public void put(Map<String, String> params) {
        params.put("pkg", packageName);
        params.put("model", model);
        params.put("os", osVersion);
        params.put("lat", String.valueOf(latitude));
        params.put("lon", String.valueOf(longitude));
    }
}
