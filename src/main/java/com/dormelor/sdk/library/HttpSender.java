package com.dormelor.sdk.library;

import android.content.Context;

import com.dormelor.sdk.common.helper.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends one request: a GET without a form, else a form POST; only with a network. */
public class HttpSender {
    private final Context context;

    public HttpSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public byte[] send(String url, String form, HttpParams params) throws IOException {
        if (AppUtils.getAPNType(context) == 0) {
            throw new IOException("no network");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        params.apply(connection);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
