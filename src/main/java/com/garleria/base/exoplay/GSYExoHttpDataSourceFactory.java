/*
 * Factory for the HTTP sources the Exo kernel reads media through. The constructor fixes the user
 * agent, listener, timeouts and redirect rule. Each createDataSourceInternal call builds a new
 * DefaultHttpDataSource from those settings plus the base factory's default request properties.
 */
package com.garleria.base.exoplay;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * HTTP data sources for the Exo kernel with the given user agent, timeouts, redirect rule and the
 * default request headers.
 */
public class GSYExoHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final String userAgent;
    @Nullable
    private final TransferListener listener;
    /**
     * Both timeouts are in milliseconds and are passed unchanged to the DefaultHttpDataSource
     * factory.
     */
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    /**
     * When false, a redirect that switches between http and https is not followed.
     */
    private final boolean allowCrossProtocolRedirects;

    public GSYExoHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis,
                                       int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // A fresh DefaultHttpDataSource.Factory is made on every call, so each source gets the
        // stored settings and the default headers as they stand at that call.
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(connectTimeoutMillis)
                .setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot())
                .setTransferListener(listener)
                .createDataSource();
    }
}
