/*
 * Process-wide store of the headers and parameters that every request gets. HttpCommonInterceptor
 * reads them afresh on each call, so a change applies from the next request on.
 */
package com.garleria.base.aar.base.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Headers and parameters that every request carries (added by HttpCommonInterceptor).
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * ConcurrentHashMap allows edits from any thread while requests iterate over it, but it
     * rejects null keys and values with a NullPointerException.
     */
    public final Map<String, String> headers = new ConcurrentHashMap<>();
    public final Map<String, String> parameters = new ConcurrentHashMap<>();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void removeParameter(String key) {
        parameters.remove(key);
    }
}
