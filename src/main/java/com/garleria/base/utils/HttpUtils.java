/*
 * Wraps OkHttp's HttpUrl.parse as a URL test that accepts null.
 */
package com.garleria.base.utils;

import okhttp3.HttpUrl;

/**
 * URL checks.
 */
public class HttpUtils {

    /** True for a well-formed http or https URL. */
    public static boolean isURL2(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }
}
