/*
 * Device and app identifiers plus APK install: a random per-install id kept in preferences, the
 * app id from AdManager, and an installer intent over a FileProvider URI. Methods taking a context
 * fall back to the context AdManager stored.
 */
package com.seldenix.ssp.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.seldenix.ssp.ad.manager.AdManager;

import java.io.File;
import java.util.UUID;

public class DeviceUtil {
    /** OAID from the device's ID provider; empty where there is none. */
    public static String deviceidentifier_oaid = "";

    /** This app's anonymous id: made once and kept in the SDK's preferences. */
    public static String getAAID(Context context) {
        if (context == null) {
            // Before init the fallback is null too, and an empty id is returned.
            context = AdManager.getInstance().getContext();
        }
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("nmssp", Context.MODE_PRIVATE);
        String aaid = prefs.getString("aaid", null);
        if (aaid == null) {
            // Created on the first call and saved with apply(), so later calls return the same id
            // until the app's data is cleared.
            aaid = UUID.randomUUID().toString();
            prefs.edit().putString("aaid", aaid).apply();
        }
        return aaid;
    }

    public static String getSSPAppId() {
        return AdManager.getInstance().appId;
    }

    /** Opens the package installer on dir/apkName through the SDK's FileProvider. */
    public static void installApk(Context context, String dir, String apkName) {
        if (context == null) {
            context = AdManager.getInstance().getContext();
        }
        File apk = new File(dir, apkName);
        if (context == null || !apk.exists()) {
            return;
        }
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus .NMSSPFileProvider, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".NMSSPFileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isCurOriLand(Activity activity) {
        return DensityUtil.isCurOriLand(activity);
    }
}
