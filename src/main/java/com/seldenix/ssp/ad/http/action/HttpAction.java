/*
 * Runs one HTTP exchange per instance. execute() queues run() on a shared pool. run() opens the
 * connection, sends the body if there is one, reads the whole reply and decides between success
 * and failure. It then posts the outcome to the main handler. Subclasses change only the body and
 * parse(). parse runs on the worker thread and can throw, which turns a 200 reply into a failure.
 */
package com.seldenix.ssp.ad.http.action;

import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.http.HttpHelper;
import com.seldenix.ssp.ad.utils.HandlerUtil;
import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request on a background thread: a GET of a tracking URL (or a POST when a body is set); the
 * callback gets the reply body on the main thread.
 */
public class HttpAction implements Runnable {
    /**
     * Shared by every action. A cached pool starts a new thread whenever none is idle, so many
     * requests fired at once run in parallel.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new SADefaultThreadFactory());

    public final String url;
    public final AdRequestCallback callback;
    public final String tagCode;
    public final boolean handleShake;
    /** JSON body to POST; null for a GET. */
    protected String body;

    public HttpAction(String url, AdRequestCallback callback, String tagCode, boolean handleShake) {
        this.url = url;
        this.callback = callback;
        this.tagCode = tagCode;
        this.handleShake = handleShake;
    }

    public void execute() {
        EXECUTOR.execute(this);
    }

    /** The reply body as the callback gets it. */
    protected Object parse(String reply) throws Exception {
        return reply;
    }

    @Override
    public void run() {
        int code = -1;
        Object result;
        try {
            // The default TLS factory is installed again before every https call.
            if (url.startsWith("https")) {
                HttpHelper.initSsl();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (tagCode != null && !tagCode.isEmpty()) {
                conn.setRequestProperty("tagCode", tagCode);
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            code = conn.getResponseCode();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // A status of 400 or above reads the error stream instead. That stream may be null,
            // and the loop guard then treats the reply as empty.
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) != -1; ) {
                    reply.write(buf, 0, n);
                }
            }
            conn.disconnect();
            String text = reply.toString("UTF-8");
            // Only a status of exactly 200 is parsed. Any other status, 204 for example, fails
            // with the body text, or with "HTTP 204" when the body is empty.
            result = code == 200 ? parse(text) : new Exception(text.isEmpty() ? "HTTP " + code : text);
        } catch (Exception e) {
            // Anything thrown, including by parse, lands here. code keeps its last value: -1 if no
            // status was read, otherwise the real status.
            result = e;
        }
        // Without a callback the request still runs, but its result is dropped.
        if (callback == null) {
            return;
        }
        final int status = code;
        final Object data = result;
        // The lambda captures final copies, and the callback always runs on the main thread, after
        // this worker has returned.
        HandlerUtil.getHandler().post(() -> {
            if (data instanceof Exception) {
                callback.onFailed(status, ((Exception) data).getMessage());
            } else {
                callback.onSuccess(data);
            }
        });
    }
}
