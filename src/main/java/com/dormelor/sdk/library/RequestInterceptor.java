package com.dormelor.sdk.library;

import android.text.TextUtils;

import java.util.Map;

/** Looks at each request before it goes out: without an app id nothing is sent. */
public class RequestInterceptor {
    /** Why the request may not go out, or null. */
    public String refuse(Map<String, String> params) {
        return params != null && TextUtils.isEmpty(params.get("app_id")) ? "appId empty" : null;
    }
}
