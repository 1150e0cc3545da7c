/*
 * Requests native express ads from the ad library through a NativeExpressAD built by reflection.
 * The constructor stores the count, width and caller listener, and wraps the listener in a proxy
 * of the library's listener interface. init builds the ad object and sets its video options, and
 * exec signals onRequest and then loads adCount ads. show does nothing; ads reach the caller only
 * through the listener.
 */
package com.vallavel.sdk.gdt.moduleAd;

import android.app.Activity;
import android.content.Context;

import com.vallavel.sdk.gdt.listener.HdlNativeExpressADListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.lang.reflect.InvocationTargetException;

public class HdlGdtFlowInformation extends ModuleAdBase<HdlGdtFlowInformation> {

    public int adCount, width;
    public NativeExpressAD.NativeExpressADListener invoker;
    public String thirdAdsId, packageName;
    public Activity context;
    public HdlNativeExpressADListener hdlNativeExpressADListener;

    public NativeExpressAD nativeExpressAD;


    public HdlGdtFlowInformation(Activity context,String packageName, String thirdAdsId, int adCount, int width, HdlNativeExpressADListener hdlNativeExpressADListener) {
        this.context = context;
        this.thirdAdsId = thirdAdsId;
        this.packageName = packageName;
        this.adCount = adCount;
        this.width = width;
        this.hdlNativeExpressADListener = hdlNativeExpressADListener;
        invoker = new Invoker<NativeExpressAD.NativeExpressADListener>().getInstance(NativeExpressAD.NativeExpressADListener.class, hdlNativeExpressADListener);
    }


    @Override
    public HdlGdtFlowInformation exec() {
        // Before init, exec does nothing and reports no error.
        if (null != nativeExpressAD) {
            if (null != hdlNativeExpressADListener)
                hdlNativeExpressADListener.onRequest();
            // adCount is clamped into 1 to 3 and written back to the field, so 0 or a negative
            // value becomes 1 and 5 becomes 3.
            if (adCount <= 0) adCount = 1;
            if (adCount > 3) adCount = 3;
            nativeExpressAD.loadAD(adCount);
        }
        return this;
    }

    @Override
    public HdlGdtFlowInformation init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Each init replaces nativeExpressAD with a new object. A width below 50, including 0,
        // falls back to ADSize.FULL_WIDTH, and the height is always ADSize.AUTO_HEIGHT.
        nativeExpressAD = (NativeExpressAD) getInstanceConstructor(
                String.format("%s.%s", packageName, "nativ.NativeExpressAD"),
                Context.class, ADSize.class, String.class, NativeExpressAD.NativeExpressADListener.class)
                .newInstance(context, new ADSize(width < 50 ? ADSize.FULL_WIDTH : width, ADSize.AUTO_HEIGHT), thirdAdsId, invoker);
        nativeExpressAD.setVideoOption(new VideoOption
                .Builder()
                .setAutoPlayPolicy(0) // WIFI network auto play video
                .setAutoPlayMuted(true)
                .build());
        return this;
    }

    @Override
    public HdlGdtFlowInformation show() {
        return this;
    }

}
