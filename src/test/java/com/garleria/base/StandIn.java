/*
 * Keeps one ApiServer per JVM in a static field and, on every serve, points Constants.BASE_URL and
 * DEFAULT_URL at it and rebuilds the Retrofit client. start adds Utils.init and re-enables
 * ButterKnife taps, for tests that rely on no earlier setup. await repeatedly runs the main looper
 * so posted callbacks and UI work happen while a test waits.
 */
package com.garleria.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.utils.Utils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * Starts one stand-in API server per JVM and points the app's HTTP client and context at it.
 */
public final class StandIn {
    /**
     * Stays null until the first serve; every later call in the JVM reuses this server.
     */
    private static ApiServer server;

    private StandIn() {
    }

    public static synchronized ApiServer start() {
        serve();
        Utils.init(RuntimeEnvironment.getApplication());
        reEnableClicks();
        return server;
    }

    /**
     * Points the app's HTTP client at the stand-in; from a @BeforeClass it runs before the app's
     * Application starts.
     */
    public static synchronized ApiServer serve() {
        // synchronized with the null check means concurrent callers cannot start two servers.
        if (server == null) {
            server = ApiServer.start(0);
        }
        Constants.BASE_URL = server.url();
        Constants.DEFAULT_URL = server.url();
        // reCreate runs after both URLs change, so the rebuilt client is made with the new values.
        RetrofitManager.getInstance().reCreate();
        return server;
    }

    /**
     * ButterKnife ignores taps until a posted runnable re-enables them; a test that ended before it
     * ran would leave every later test's taps ignored. Only from a test method: the class must
     * initialise with the main looper in place.
     */
    private static void reEnableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // enabled is static, so setBoolean takes null as its target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or about 5 s pass (taps re-enabled first). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        reEnableClicks();
        // A timeout returns quietly without failing, so callers must assert the condition
        // themselves afterwards.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
