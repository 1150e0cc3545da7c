/*
 * Static entry point: initSDK rejects a null config with error 101; otherwise it stores the config
 * in a public static field and runs its init and then its loader step.
 */
package com.vallavel.sdk;

import android.content.Context;

import com.vallavel.sdk.common.helper.LogUtils;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.library.SdkError;

/** Entry point of the Hdl ad SDK. */
public class HdlAdSDK {
    public static HdlConfig hdlConfig;

    /** Keeps the config and runs its one-time setup (device info, init request, location). */
    public static void initSDK(Context context, HdlConfig config) {
        if (config == null) {
            LogUtils.error(new SdkError(101, "init error config null"), true);
            return;
        }
        hdlConfig = config;
        hdlConfig.init().loader(context);
    }
}
