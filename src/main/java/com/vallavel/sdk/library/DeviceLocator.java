/*
 * Asks LocationHelper for a single fix and copies its coordinates into HdlConfig.deviceInfo.
 */
package com.vallavel.sdk.library;

import android.content.Context;

import com.vallavel.sdk.common.helper.location.LocationData;
import com.vallavel.sdk.common.helper.location.LocationHelper;
import com.vallavel.sdk.config.HdlConfig;

/** Adds one location fix to the device info at init, when the app may read the location. */
public class DeviceLocator {
    private static DeviceLocator instance;

    public static DeviceLocator getInstance() {
        if (instance == null) instance = new DeviceLocator();
        return instance;
    }

    public void locate(Context context) {
        LocationHelper helper = LocationHelper.getInstance().init(context).setLocationOnce(true);
        helper.start();
        // A result with located false has zero coordinates, and those are copied as they are.
        LocationData location = helper.getOneLocationData();
        // HdlConfig.deviceInfo must already be set, so DeviceInfoCollector.collect has to run
        // first.
        HdlConfig.deviceInfo.latitude = location.latitude;
        HdlConfig.deviceInfo.longitude = location.longitude;
    }
}
