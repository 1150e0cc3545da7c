/*
 * Sends AVTransport SOAP actions to the renderer chosen by connect. connect probes it with
 * GetTransportInfo and stores it only on HTTP 200. start, play, pause, stop and seekTo queue on
 * one daemon thread through run, which fails fast when no device is set, reports HTTP results and
 * treats an IOException as a lost connection. The single thread keeps commands in call order, and
 * setDataSource must come before start. Callbacks run on the main thread, and the static get also
 * fetches device descriptions for DLNAManager.
 */
package com.garleria.base.aar.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garleria.base.aar.screening.bean.DeviceInfo;
import com.garleria.base.aar.screening.bean.MediaInfo;
import com.garleria.base.aar.screening.listener.DLNAControlCallback;
import com.garleria.base.aar.screening.listener.DLNADeviceConnectListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import upnp.client.core.model.action.DLNAResponse;

/**
 * Drives one renderer through its UPnP AVTransport service (SOAP over HTTP). Commands run one at a
 * time on a worker thread; results come back on the main thread.
 */
public class DLNAPlayer {

    /**
     * The code onConnect gets on success; failures, here and in run, use CONNECT_FAILURE.
     */
    public static final int CONNECT_SUCCESS = 100000;
    private static final int CONNECT_FAILURE = 100001;
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DLNAPlayer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * volatile because these are set from the caller's thread and read on the worker and on the
     * main thread.
     */
    private volatile DLNADeviceConnectListener connectListener;
    private volatile DeviceInfo device;
    private volatile MediaInfo mediaInfo;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    /** Asks the renderer for its transport state; an answer means connected. */
    public void connect(DeviceInfo deviceInfo) {
        executor.execute(() -> {
            int code;
            try {
                // Only status 200 counts as connected; any other HTTP answer fails just as no
                // answer does.
                code = invoke(deviceInfo, "GetTransportInfo").getStatusCode() == 200 ? CONNECT_SUCCESS : CONNECT_FAILURE;
            } catch (IOException e) {
                code = CONNECT_FAILURE;
            }
            if (code == CONNECT_SUCCESS) {
                // Only a successful probe replaces the device; a failed one leaves the earlier
                // device in place.
                device = deviceInfo;
            }
            // Copied into a local that is never reassigned, since the lambda below cannot capture
            // code, which is reassigned.
            int result = code;
            handler.post(() -> {
                DLNADeviceConnectListener listener = connectListener;
                if (listener != null) {
                    // The listener is read into a local once, so clearing it in destroy between
                    // the check and the call has no effect on this call.
                    listener.onConnect(deviceInfo, result);
                }
            });
        });
    }

    public void setDataSource(MediaInfo info) {
        mediaInfo = info;
    }

    /** Hands the data source to the renderer and starts it. */
    public void start(DLNAControlCallback callback) {
        run(callback, () -> {
            MediaInfo info = mediaInfo;
            DLNAResponse response = invoke(device, "SetAVTransportURI", "CurrentURI", info.getUri(),
                    "CurrentURIMetaData", metadata(info));
            // Play is sent only when SetAVTransportURI answered 200; otherwise that failing
            // response goes to the callback.
            return response.getStatusCode() == 200 ? invoke(device, "Play", "Speed", "1") : response;
        });
    }

    public void play(DLNAControlCallback callback) {
        run(callback, () -> invoke(device, "Play", "Speed", "1"));
    }

    public void pause(DLNAControlCallback callback) {
        run(callback, () -> invoke(device, "Pause"));
    }

    public void stop(DLNAControlCallback callback) {
        run(callback, () -> invoke(device, "Stop"));
    }

    /** @param time target position as "HH:mm:ss" */
    public void seekTo(String time, DLNAControlCallback callback) {
        // Example: "00:01:30" sends Unit REL_TIME and Target 00:01:30, which is 90 s into the
        // track.
        run(callback, () -> invoke(device, "Seek", "Unit", "REL_TIME", "Target", time));
    }

    public void destroy() {
        connectListener = null;
        device = null;
        // shutdownNow drops queued commands, and no callback runs for them. Later calls to connect
        // or to a command have execute throw RejectedExecutionException.
        executor.shutdownNow();
    }

    /**
     * Lets command lambdas throw IOException, which Runnable and Supplier do not allow.
     */
    private interface Action {
        DLNAResponse call() throws IOException;
    }

    /** Runs a command; a renderer that cannot be reached counts as disconnected. */
    private void run(DLNAControlCallback callback, Action action) {
        executor.execute(() -> {
            // A snapshot of the device, used for the null check and for the disconnect report; the
            // action itself reads the field again.
            DeviceInfo target = device;
            if (target == null) {
                handler.post(() -> callback.onFailure(null, CONNECT_FAILURE, "no device connected"));
                return;
            }
            try {
                DLNAResponse response = action.call();
                handler.post(() -> {
                    if (response.getStatusCode() == 200) {
                        callback.onSuccess(response);
                    } else {
                        // The error text is the errorDescription output of the response, or the
                        // raw body when there is none.
                        String error = response.getOutput("errorDescription");
                        callback.onFailure(response, response.getStatusCode(), error != null ? error : response.getBody());
                    }
                });
            } catch (IOException e) {
                // The device is forgotten, so later commands fail at once until connect succeeds
                // again.
                device = null;
                handler.post(() -> {
                    callback.onFailure(null, CONNECT_FAILURE, e.toString());
                    DLNADeviceConnectListener listener = connectListener;
                    if (listener != null) {
                        listener.onDisconnect(target, CONNECT_FAILURE, 0);
                    }
                });
            }
        });
    }

    /** Sends one AVTransport action (InstanceID 0 plus name/value pairs). */
    private static DLNAResponse invoke(DeviceInfo deviceInfo, String action, String... args) throws IOException {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:")
                .append(action).append(" xmlns:u=\"").append(AV_TRANSPORT).append("\"><InstanceID>0</InstanceID>");
        // args are name/value pairs in order, so their count must be even; values are escaped and
        // names are not. Example: ("Speed", "1") becomes <Speed>1</Speed> after
        // <InstanceID>0</InstanceID>.
        for (int i = 0; i < args.length; i += 2) {
            body.append('<').append(args[i]).append('>').append(escape(args[i + 1])).append("</").append(args[i]).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        HttpURLConnection connection = (HttpURLConnection) new URL(deviceInfo.getControlUrl()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        // The header names the service and action, for example
        // "urn:schemas-upnp-org:service:AVTransport:1#Play", and must match the action element in
        // the body.
        connection.setRequestProperty("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits, within the 5 s timeouts, for the status.
        int code = connection.getResponseCode();
        // At 400 and above, getInputStream throws, so the error stream is read instead; when that
        // is null, read returns empty text.
        return new DLNAResponse(action, code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
    }

    /** GETs a URL as text. */
    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // Any status other than 200 fails the fetch with an IOException that names the status and
        // the URL.
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
        }
        return read(connection.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two reads stays intact.
            return out.toString("UTF-8");
        }
    }

    /** DIDL-Lite description of the media, as renderers expect in CurrentURIMetaData. */
    private static String metadata(MediaInfo info) {
        String kind = info.getMediaType() == 1 ? "image" : info.getMediaType() == 3 ? "audio" : "video";
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"" + escape(info.getMediaId()) + "\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + escape(info.getMediaName()) + "</dc:title>"
                + "<upnp:class>object.item." + kind + "Item</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + kind + "/*:*\">" + escape(info.getUri()) + "</res>"
                + "</item></DIDL-Lite>";
    }

    private static String escape(String s) {
        // & is replaced first, so the & of the entities added afterwards is not escaped again.
        // null becomes empty text, so a missing field never prints as "null".
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
