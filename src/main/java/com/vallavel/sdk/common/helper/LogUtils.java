/*
 * Writes SDK errors and debug lines to the Android log under the SDK's tag.
 */
package com.vallavel.sdk.common.helper;

import android.util.Log;

import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.SdkError;

/** The SDK's log: errors always when forced, otherwise as the app's debug setting says. */
public class LogUtils {
    public static final String TAG = HdlConfig.sdkPackageName;

    public static void error(SdkError error, boolean force) {
        // Before HdlConfig.config is set, errors are logged even when not forced.
        if (force || HdlConfig.config == null || HdlConfig.config.isDebug()) Log.e(TAG, error.toString());
    }

    public static void debugLine(String tag, String msg) {
        // Debug lines need a config with sdkDebug on; tag is appended to the SDK tag.
        if (HdlConfig.config != null && HdlConfig.config.sdkDebug()) Log.d(TAG + tag, msg);
    }
}
