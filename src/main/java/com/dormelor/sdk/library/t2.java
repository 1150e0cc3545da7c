package com.dormelor.sdk.library;

import android.content.Context;

import com.dormelor.sdk.common.helper.AppUtils;

/** The user agent of the SDK's requests, made once from the system's, the app's and the SDK's. */
public class t2 {
    public static String userAgent;

    public static void a(Context context) {
        if (userAgent == null) {
            userAgent = k1.b() + " " + context.getPackageName() + "/" + AppUtils.getVersionName(context)
                    + " FnSdk/" + AppUtils.getSdkVersionName();
        }
    }
}
