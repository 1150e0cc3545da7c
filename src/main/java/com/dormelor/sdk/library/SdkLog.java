package com.dormelor.sdk.library;

import android.util.Log;

import com.dormelor.sdk.DormeLorConf;
import com.dormelor.sdk.DormeLorSdk;

/** The SDK's debug log, on while the config's sdkDebug is. */
public class SdkLog {
    public static void d(String msg) {
        if (DormeLorConf.config == null || DormeLorConf.config.sdkDebug()) {
            Log.d(DormeLorSdk.TAG, msg);
        }
    }
}
