package com.dormelor.sdk.library;

import android.content.Context;

/** The system user agent and the screen orientation for the device info. */
public class SystemInfo {
    public static String userAgent() {
        return System.getProperty("http.agent", "");
    }

    public static int orientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
