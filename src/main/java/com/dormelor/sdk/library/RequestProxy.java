package com.dormelor.sdk.library;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's requests in order on one worker; replies and failures come on the main thread.
 * Codes: 50103 refused by the interceptor, 50104 the request failed.
 */
public class RequestProxy {
    private final ProxyConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fn-http");
        t.setDaemon(true);
        return t;
    });

    public RequestProxy(ProxyConfig config) {
        this.config = config;
    }

    /** Posts params as a form to url; null params make it a GET. */
    public void request(String url, Map<String, String> params, SdkRequest.Callback callback) {
        String refused = config.interceptor.refuse(params);
        if (refused != null) {
            config.log.log(url, null, refused);
            main.post(() -> callback.onFail(50103, refused));
            return;
        }
        worker.execute(() -> {
            String form = null;
            try {
                form = form(params);
                String body = new String(config.http.send(url, form, config.params), StandardCharsets.UTF_8);
                config.log.log(url, form, body);
                main.post(() -> callback.onReply(body));
            } catch (IOException e) {
                config.log.log(url, form, e.toString());
                main.post(() -> callback.onFail(50104, e.toString()));
            }
        });
    }

    /** Gives the path of the file at url, downloaded once into the cache directory. */
    public void download(String url, SdkRequest.Callback callback) {
        worker.execute(() -> {
            File file = new File(config.cacheDir, Integer.toHexString(url.hashCode()));
            try {
                if (!file.exists()) {
                    byte[] data = config.http.send(url, null, config.params);
                    File part = new File(file.getPath() + ".part");
                    try (FileOutputStream out = new FileOutputStream(part)) {
                        out.write(data);
                    }
                    part.renameTo(file);
                }
                main.post(() -> callback.onReply(file.getPath()));
            } catch (IOException e) {
                config.log.log(url, null, e.toString());
                main.post(() -> callback.onFail(50104, e.toString()));
            }
        });
    }

    private static String form(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return form.toString();
    }
}
