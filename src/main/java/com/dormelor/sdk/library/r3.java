package com.dormelor.sdk.library;

import android.content.Context;

import java.io.File;

/** The SDK's cache directory (downloaded ad images). */
public class r3 {
    public static File a(Context context) {
        File dir = new File(context.getCacheDir(), "fn_sdk");
        dir.mkdirs();
        return dir;
    }
}
