/*
 * Signs form requests only; any other body passes through unchanged. The form is copied, timestamp
 * and sign are appended, and the request is rebuilt as a POST. Fields added by interceptors that
 * run later are therefore not covered by the sign.
 */
package com.garleria.base.aar.base.http.interceptor;

import com.garleria.base.aar.base.utils.MD5;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs a form: adds {@code timestamp} (seconds) and {@code sign}, the MD5 of the fields sorted by
 * name as {@code k=v&...} followed by the timestamp.
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody body = (FormBody) request.body();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The map is keyed and sorted by name, so a name present twice signs only its last value,
        // while the form keeps both.
        TreeMap<String, String> fields = new TreeMap<>();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < body.size(); i++) {
            fields.put(body.name(i), body.value(i));
            form.addEncoded(body.encodedName(i), body.encodedValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        form.add("timestamp", timestamp);
        // Example: fields b=2 and a=1 with timestamp T give the MD5 of "a=1&b=2&T"; an empty form
        // signs just "T".
        form.add("sign", MD5.md5Java(text + timestamp));
        return chain.proceed(request.newBuilder().post(form.build()).build());
    }
}
