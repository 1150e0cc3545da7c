/*
 * Process-wide SDK settings in one singleton: init stores the application context, the app id and
 * the normalized server URL, and seeds the device macros that other code reads.
 */
package com.seldenix.ssp.ad.manager;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.utils.ActivityUtil;

/** The SDK's set-up: the application context, the app's id on the ad server and the server address. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public String appId = "";
    /** Base URL of the ad server, ending in '/'. */
    public String serverUrl;
    private Context context;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** Call once from the host's Application or first activity, before loading ads. */
    public void init(Context context, String appId, String serverUrl) {
        // Holding the application context avoids keeping an activity alive, and the cast to
        // Application below depends on it.
        this.context = context.getApplicationContext();
        this.appId = appId;
        // For example a server string "host" becomes "host/", so reporters can append paths such
        // as ssp/stat/ directly.
        this.serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null; the macro then holds an empty string.
        SAAllianceAdParams.__LEMON__ANDROIDID__VALUE = androidId == null ? "" : androidId;
        SAAllianceAdParams.__LEMON__UA__VALUE = System.getProperty("http.agent", "");
        ActivityUtil.track((Application) this.context);
    }
}
