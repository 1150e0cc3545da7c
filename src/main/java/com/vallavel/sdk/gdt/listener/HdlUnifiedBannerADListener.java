/*
 * Banner callbacks; only onRequest has an empty default, and the other five must be implemented.
 */
package com.vallavel.sdk.gdt.listener;

import com.qq.e.comm.util.AdError;

/** Banner events, under the names of GDT's UnifiedBannerADListener. */
public interface HdlUnifiedBannerADListener {
    default void onRequest() {
    }

    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
