/*
 * Sends form-encoded POST requests to the ad server on a single background thread and delivers
 * each reply body or SdkError to a Callback on the main thread. init posts the app id to hdl/init,
 * parses the JSON reply and starts GDT with the third-party app id of each listed item whose
 * channel number matches this SDK's.
 */
package com.vallavel.sdk.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallavel.sdk.common.helper.LogUtils;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.gdt.GdtApi;
import com.vallavel.sdk.httpapi.databean.initsdk.InitRequestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the Hdl ad server (setting {@code vallavel.ad_url}). Requests go out in order on one
 * worker, so the init reply is handled before any strategy reply.
 */
public class AdServerClient {
    /**
     * Read once when the class loads; paths are appended directly, so the host must end with a
     * slash.
     */
    public static String host = System.getProperty("vallavel.ad_url", "http://127.0.0.1:8092/");
    private static AdServerClient instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hdl-http");
        t.setDaemon(true);
        return t;
    });

    public interface Callback {
        void onReply(byte[] body);

        void onFail(SdkError error);
    }

    public static AdServerClient getInstance() {
        if (instance == null) instance = new AdServerClient();
        return instance;
    }

    /** The init request; the ad platforms it lists are started, GDT with its app id. */
    public void init(Context context, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        post("hdl/init", params, new Callback() {
            @Override
            public void onReply(byte[] body) {
                // This reply is JSON decoded as UTF-8, unlike the ad replies, which the format
                // classes parse as protobuf bytes.
                InitRequestResponse init = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), InitRequestResponse.class);
                for (InitRequestResponse.ItemInitSdk item : init.getList()) {
                    // Items for other channels are skipped; each matching item initialises GDT, so
                    // duplicate items would initialise it more than once.
                    if (!Config.getChannelNumber().equals(item.getChannelNumber())) continue;
                    try {
                        GdtApi.getInstance().init(context, item.getThirdAppId());
                    } catch (ReflectiveOperationException e) {
                        // A reflection failure is logged with code 105 even when debug is off, and
                        // the loop goes on to the next item.
                        LogUtils.error(new SdkError(105, "gdt init " + e), true);
                    }
                }
            }

            @Override
            public void onFail(SdkError error) {
                LogUtils.error(error, true);
            }
        });
    }

    /** Posts params and the device info to path; the reply or the error comes on the main thread. */
    public void post(String path, Map<String, String> params, Callback callback) {
        // The device info is added to the caller's own map, on the calling thread, before the
        // request is queued.
        if (HdlConfig.deviceInfo != null) HdlConfig.deviceInfo.put(params);
        worker.execute(() -> {
            byte[] body = null;
            SdkError error = null;
            try {
                StringBuilder form = new StringBuilder();
                // Pairs are joined with & and URL-encoded; a null value is sent as the text null.
                for (Map.Entry<String, String> p : params.entrySet())
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
                HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setDoOutput(true);
                c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                // Only 200 counts as success; any other status becomes an SdkError with that
                // status as its code.
                if (c.getResponseCode() == HttpURLConnection.HTTP_OK) body = c.getInputStream().readAllBytes();
                else error = new SdkError(c.getResponseCode(), path + " " + c.getResponseMessage());
            } catch (IOException e) {
                // Network and timeout failures share code 4002.
                error = new SdkError(4002, path + " " + e);
            }
            byte[] reply = body;
            SdkError failure = error;
            // Exactly one of onFail and onReply runs, always on the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) callback.onFail(failure);
                else callback.onReply(reply);
            });
        });
    }
}
