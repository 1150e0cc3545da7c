/*
 * Implementers must handle no ad, load, exposure, click and close; onRequest has an empty default
 * and may be left out.
 */
package com.vallavel.sdk.gdt.listener;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** Feed events, under the names of GDT's NativeExpressADListener. */
public interface HdlNativeExpressADListener {
    default void onRequest() {
    }

    void onNoAD(AdError error);

    void onADLoaded(List<NativeExpressADView> views);

    void onADExposure(NativeExpressADView view);

    void onADClicked(NativeExpressADView view);

    void onADClosed(NativeExpressADView view);
}
