package com.dormelor.sdk.library;

import java.io.File;

/** What the request runner works with. */
public class c0 {
    public final File cacheDir;
    public final y2 interceptor;
    public final z2 params;
    public final u0 http;
    public final w1 log;

    public c0(File cacheDir, y2 interceptor, z2 params, u0 http, w1 log) {
        this.cacheDir = cacheDir;
        this.interceptor = interceptor;
        this.params = params;
        this.http = http;
        this.log = log;
    }
}
