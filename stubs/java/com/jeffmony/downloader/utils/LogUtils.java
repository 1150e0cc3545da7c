// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader), written from this project's callers.
package com.jeffmony.downloader.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
