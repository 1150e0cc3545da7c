/*
 * Interstitial callbacks; onRequest alone has an empty default, and failures arrive either as
 * adApiError without a GDT error or as onNoAD with one.
 */
package com.vallavel.sdk.gdt.listener;

import com.qq.e.comm.util.AdError;

/** Interstitial events, under the names of GDT's UnifiedInterstitialADListener. */
public interface HdlUnifiedInterstitialADListener {
    default void onRequest() {
    }

    /** No GDT ad object to load or show. */
    void adApiError();

    void onADReceive();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
