package com.vallavel.sdk.library;

import android.content.Context;

import com.vallavel.sdk.common.helper.location.LocationData;
import com.vallavel.sdk.common.helper.location.LocationHelper;
import com.vallavel.sdk.config.HdlConfig;

/** Adds one location fix to the device info at init, when the app may read the location. */
public class g1 {
    private static g1 instance;

    public static g1 s() {
        if (instance == null) instance = new g1();
        return instance;
    }

    public void h(Context context) {
        LocationHelper helper = LocationHelper.getInstance().init(context).setLocationOnce(true);
        helper.start();
        LocationData location = helper.getOneLocationData();
        HdlConfig.deviceInfo.latitude = location.latitude;
        HdlConfig.deviceInfo.longitude = location.longitude;
    }
}
