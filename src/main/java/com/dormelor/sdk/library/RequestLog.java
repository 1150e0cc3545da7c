package com.dormelor.sdk.library;

/** Logs each request with its outcome. */
public class RequestLog {
    public void log(String url, String form, String outcome) {
        SdkLog.d(url + (form == null ? "" : " " + form) + " -> " + outcome);
    }
}
