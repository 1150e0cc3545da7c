package com.dormelor.sdk.library;

import android.content.Context;

/** The system user agent and the screen orientation for the device info. */
public class k1 {
    public static String b() {
        return System.getProperty("http.agent", "");
    }

    public static int a(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
