package com.dormelor.sdk.library;

/** Logs each request with its outcome. */
public class w1 {
    public void log(String url, String form, String outcome) {
        a2.g(url + (form == null ? "" : " " + form) + " -> " + outcome);
    }
}
