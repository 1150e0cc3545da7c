/*
 * Finds DLNA renderers. init makes one daemon thread, and startBrowser schedules search on it.
 * Each search fetches every location that RendererRegistry returns, keeps the devices whose
 * description offers AVTransport, and posts the list to the registered listeners when it differs
 * from the last one. init must run before startBrowser, since the executor is created there;
 * destroy ends browsing, the thread and the listeners.
 */
package com.garleria.base.aar.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garleria.base.aar.screening.bean.DeviceInfo;
import com.garleria.base.aar.screening.listener.DLNARegistryListener;
import com.garleria.base.aar.screening.listener.DLNAStateCallback;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import upnp.client.core.registry.RendererRegistry;

/**
 * Control point: while browsing it searches for renderers every 2 s, reads each one's device
 * description and tells the listeners when the list changes (on the main thread).
 */
public class DLNAManager {

    /**
     * These patterns scan the raw description XML. DOTALL lets a tag's content span lines, and the
     * lazy groups stop at the first closing tag.
     */
    private static final Pattern NAME = Pattern.compile("<friendlyName>(.*?)</friendlyName>", Pattern.DOTALL);
    private static final Pattern SERVICE = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL);
    private static final Pattern CONTROL = Pattern.compile("<controlURL>(.*?)</controlURL>", Pattern.DOTALL);

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can be added or removed while the main thread iterates over
     * them.
     */
    private final List<DLNARegistryListener> listeners = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> browsing;
    private DLNAStateCallback stateCallback;
    /**
     * The last list sent to listeners; only search reads and replaces it, on the executor thread.
     */
    private List<DeviceInfo> devices = new ArrayList<>();

    /** Starts the control point; the callback hears onConnected once it is ready. */
    public void init(Context context, DLNAStateCallback callback) {
        stateCallback = callback;
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "DLNAManager");
            thread.setDaemon(true);
            return thread;
        });
        // Posted, so onConnected comes later on the main thread; if destroy has cleared the
        // callback by then, the call is skipped.
        handler.post(() -> {
            if (stateCallback != null) {
                stateCallback.onConnected();
            }
        });
    }

    /** Browses until {@link #stopBrowser()}. */
    public void startBrowser() {
        startBrowser(0);
    }

    /** Browses for the given seconds (0: until stopped). */
    public synchronized void startBrowser(int seconds) {
        stopBrowser();
        // Example: 10 seconds ends 10000 ms from now; 0 or less uses Long.MAX_VALUE, so browsing
        // never ends by time. The long multiply keeps large values from overflowing int.
        long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : Long.MAX_VALUE;
        // With a fixed delay, the next search starts 2 s after the previous one ends, so a slow
        // search pushes later ones back; the first search runs at once.
        browsing = executor.scheduleWithFixedDelay(() -> {
            if (System.currentTimeMillis() > end) {
                // stopBrowser is synchronized on the manager, as startBrowser is, so a stop from
                // the task and a start from a caller do not interleave.
                stopBrowser();
            } else {
                search();
            }
        }, 0, 2, TimeUnit.SECONDS);
    }

    public synchronized void stopBrowser() {
        if (browsing != null) {
            // false lets a search that is running finish; only later runs are cancelled.
            browsing.cancel(false);
            browsing = null;
        }
    }

    public void registerListener(DLNARegistryListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        stopBrowser();
        executor.shutdownNow();
        listeners.clear();
        DLNAStateCallback callback = stateCallback;
        // Cleared before the call, so a pending onConnected post finds null and does nothing.
        stateCallback = null;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    private void search() {
        List<DeviceInfo> found = new ArrayList<>();
        for (String location : RendererRegistry.search()) {
            try {
                String description = DLNAPlayer.get(location);
                Matcher name = NAME.matcher(description);
                Matcher service = SERVICE.matcher(description);
                while (service.find()) {
                    Matcher control = CONTROL.matcher(service.group(1));
                    // Only an AVTransport service counts. The first one with a controlURL wins,
                    // and break keeps one entry per device; a renderer without such a service is
                    // left out.
                    if (service.group(1).contains(":AVTransport:") && control.find() && name.find()) {
                        // A relative controlURL is resolved against the description URL, so a bare
                        // path gets the location's scheme, host and port. A malformed URL throws
                        // MalformedURLException, an IOException, so that device is dropped.
                        String url = new URL(new URL(location), control.group(1).trim()).toString();
                        found.add(new DeviceInfo(name.group(1).trim(), location, url));
                        break;
                    }
                }
            } catch (IOException e) {
                // Not answering: left out of the list.
            }
        }
        // ArrayList equality compares entries in order using DeviceInfo.equals, so the same
        // devices in another order also count as a change. Listeners hear only of changes.
        if (!found.equals(devices)) {
            devices = found;
            handler.post(() -> {
                for (DLNARegistryListener listener : listeners) {
                    // Each listener gets its own copy, so changing it leaves the other listeners'
                    // lists and devices untouched.
                    listener.onDeviceChanged(new ArrayList<>(found));
                }
            });
        }
    }
}
