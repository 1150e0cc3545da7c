// Stand-in for the Tencent GDT ad SDK (com.qq.e), written from this project's callers.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** An interstitial: loadAD fetches it, show opens it in a dialog over the activity. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean ready;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            AdError error = GDTAdSdk.noAd(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            ready = true;
            listener.onADReceive();
        });
    }

    /** Shows a received ad once; before onADReceive it does nothing. */
    public void show() {
        if (!ready) return;
        ready = false;
        // A plain Dialog with placeholder text replaces the real SDK's own ad screen, and opened
        // and exposure fire at once.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(GDTAdSdk.adView(activity, "插屏广告 " + posId, v -> listener.onADClicked(), v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        ready = false;
    }
}
