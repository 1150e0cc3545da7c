package com.dormelor.sdk.library;

import android.content.Context;

import com.dormelor.sdk.common.helper.AppUtils;

/** The user agent of the SDK's requests, made once from the system's, the app's and the SDK's. */
public class UserAgent {
    public static String value;

    public static void init(Context context) {
        if (value == null) {
            value = SystemInfo.userAgent() + " " + context.getPackageName() + "/" + AppUtils.getVersionName(context)
                    + " FnSdk/" + AppUtils.getSdkVersionName();
        }
    }
}
