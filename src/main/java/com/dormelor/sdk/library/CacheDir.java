package com.dormelor.sdk.library;

import android.content.Context;

import java.io.File;

/** The SDK's cache directory (downloaded ad images). */
public class CacheDir {
    public static File get(Context context) {
        File dir = new File(context.getCacheDir(), "fn_sdk");
        dir.mkdirs();
        return dir;
    }
}
