/*
 * Fills a new DeviceInfo from the context's package name, the device model and the Android
 * release, and publishes it as HdlConfig.deviceInfo, replacing any earlier one.
 */
package com.vallavel.sdk.library;

import android.content.Context;
import android.os.Build;

import com.vallavel.sdk.config.HdlConfig;

/** Collects the device info at init. */
public class DeviceInfoCollector {
    private static DeviceInfoCollector instance;

    public static DeviceInfoCollector getInstance() {
        if (instance == null) instance = new DeviceInfoCollector();
        return instance;
    }

    public void collect(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.packageName = context.getPackageName();
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        HdlConfig.deviceInfo = info;
    }
}
