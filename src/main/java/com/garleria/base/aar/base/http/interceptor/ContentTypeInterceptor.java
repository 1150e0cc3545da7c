/*
 * Rewrites each request's headers before it is sent. Accept is always replaced with JSON, and
 * Content-Type is set to the form type only when a body exists without its own media type.
 */
package com.garleria.base.aar.base.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for JSON replies, and labels a request body that has no media type as a form.
 */
public class ContentTypeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().header("Accept", "application/json");
        if (request.body() != null && request.body().contentType() == null) {
            builder.header("Content-Type", "application/x-www-form-urlencoded");
        }
        return chain.proceed(builder.build());
    }
}
