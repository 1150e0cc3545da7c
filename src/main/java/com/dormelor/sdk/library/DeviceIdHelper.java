package com.dormelor.sdk.library;

import android.content.Context;
import android.provider.Settings;

/** The device id the SDK waits for at init (the Android id). */
public class DeviceIdHelper {
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Notes that the id stayed unavailable. */
    public static void logUnavailable() {
        SdkLog.d("device id unavailable");
    }
}
