/*
 * Merges the shared headers and parameters from HttpManager into each request as it passes
 * through. GET requests get the parameters in their query string. A POST with a form, no body or
 * an empty body has its form rebuilt with them, and any other method or body gets only the
 * headers.
 */
package com.garleria.base.aar.base.http.interceptor;

import com.garleria.base.aar.base.http.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds HttpManager's common headers to every request and its common parameters to the query of a
 * GET and to the form of a POST (a POST without a body gets a form of them). Fields the request
 * already has are kept.
 */
public class HttpCommonInterceptor implements Interceptor {

    public static class Builder {
        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> parameters = HttpManager.getInstance().parameters;
        for (Map.Entry<String, String> header : HttpManager.getInstance().headers.entrySet()) {
            // header replaces any header of the same name already on the request, so the shared
            // value wins over one set for a single call.
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = request.body();
        if ("GET".equals(request.method())) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                // A name already in the query keeps its value; for example, GET /list?page=2 with
                // shared page=1 and v=3 becomes /list?page=2&v=3.
                if (request.url().queryParameter(parameter.getKey()) == null) {
                    url.addQueryParameter(parameter.getKey(), parameter.getValue());
                }
            }
            builder.url(url.build());
        } else if ("POST".equals(request.method()) && !parameters.isEmpty()
                && (body instanceof FormBody || body == null || body.contentLength() == 0)) {
            // A non-empty non-form body, or one of unknown length (-1), never reaches this point;
            // with no shared parameters the POST is also left untouched.
            FormBody.Builder form = new FormBody.Builder();
            java.util.Set<String> names = new java.util.HashSet<>();
            if (body instanceof FormBody) {
                FormBody old = (FormBody) body;
                for (int i = 0; i < old.size(); i++) {
                    // Names and values are copied still encoded so they are not encoded twice.
                    // names holds the decoded names, to match against the parameter keys.
                    form.addEncoded(old.encodedName(i), old.encodedValue(i));
                    names.add(old.name(i));
                }
            }
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (!names.contains(parameter.getKey())) {
                    form.add(parameter.getKey(), parameter.getValue());
                }
            }
            builder.post(form.build());
        }
        return chain.proceed(builder.build());
    }
}
