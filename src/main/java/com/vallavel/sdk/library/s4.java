package com.vallavel.sdk.library;

import android.content.Context;
import android.os.Build;

import com.vallavel.sdk.config.HdlConfig;

/** Collects the device info at init. */
public class s4 {
    private static s4 instance;

    public static s4 d() {
        if (instance == null) instance = new s4();
        return instance;
    }

    public void b(Context context) {
        f6 info = new f6();
        info.packageName = context.getPackageName();
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        HdlConfig.deviceInfo = info;
    }
}
