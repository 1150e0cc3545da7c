package com.dormelor.sdk.library;

/** URLs on the SDK's server (setting {@code dormelor.ad_url}). */
public class ApiUrls {
    public static String host = System.getProperty("dormelor.ad_url", "http://127.0.0.1:8095/");

    public static String of(String path) {
        return host.replaceFirst("/$", "") + path;
    }
}
