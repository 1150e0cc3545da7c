package com.dormelor.sdk.library;

import java.io.File;

/** What the request runner works with. */
public class ProxyConfig {
    public final File cacheDir;
    public final RequestInterceptor interceptor;
    public final HttpParams params;
    public final HttpSender http;
    public final RequestLog log;

    public ProxyConfig(File cacheDir, RequestInterceptor interceptor, HttpParams params, HttpSender http, RequestLog log) {
        this.cacheDir = cacheDir;
        this.interceptor = interceptor;
        this.params = params;
        this.http = http;
        this.log = log;
    }
}
