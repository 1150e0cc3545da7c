package com.dormelor.sdk.library;

import java.net.HttpURLConnection;

/** Connection settings of the SDK's requests. */
public class HttpParams {
    public int timeoutMillis = 10000;

    public void apply(HttpURLConnection connection) {
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setRequestProperty("User-Agent", UserAgent.value);
    }
}
