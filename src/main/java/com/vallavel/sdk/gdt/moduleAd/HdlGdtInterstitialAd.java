/*
 * Loads and shows an interstitial ad of the ad library through a UnifiedInterstitialAD created by
 * reflection. The constructor wraps the caller's listener in a proxy of the library's listener
 * interface. init destroys any previous ad and builds a new one, exec signals onRequest and starts
 * loading, and show displays the ad. When init has not produced an ad, exec and show report
 * adApiError to the listener, so init must come before either.
 */
package com.vallavel.sdk.gdt.moduleAd;

import android.app.Activity;

import com.vallavel.sdk.gdt.listener.HdlUnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.InvocationTargetException;

public class HdlGdtInterstitialAd extends ModuleAdBase<HdlGdtInterstitialAd> {

    public UnifiedInterstitialADListener invoker;

    public String packageName = "";
    public String thirdAdsId;

    public Activity context;

    public UnifiedInterstitialAD unifiedInterstitialAD;

    /**
     * Releases the library ad and clears the field, after which exec and show fall into their
     * adApiError branches.
     */
    public void destroy() {
        if (null != unifiedInterstitialAD) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
    }

    public HdlUnifiedInterstitialADListener hdlUnifiedInterstitialADListener;

    public HdlGdtInterstitialAd() {

    }

    public HdlGdtInterstitialAd(Activity context, String packageName, String thirdAdsId, HdlUnifiedInterstitialADListener hdlUnifiedInterstitialADListener) {
        this.context = context;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.hdlUnifiedInterstitialADListener = hdlUnifiedInterstitialADListener;
        invoker = new Invoker<UnifiedInterstitialADListener>().getInstance(UnifiedInterstitialADListener.class, hdlUnifiedInterstitialADListener);
    }

    @Override
    public HdlGdtInterstitialAd exec() {
        if (null != unifiedInterstitialAD) {
            if (null != hdlUnifiedInterstitialADListener)
                hdlUnifiedInterstitialADListener.onRequest();
            unifiedInterstitialAD.loadAD();
        } else {
            if (null != hdlUnifiedInterstitialADListener)
                hdlUnifiedInterstitialADListener.adApiError();
        }
        return this;
    }

    @Override
    public HdlGdtInterstitialAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Each init destroys an earlier ad and replaces the field with a new one.
        destroy();
        unifiedInterstitialAD = (UnifiedInterstitialAD) getInstanceConstructor(
                String.format("%s.%s", packageName, "interstitial2.UnifiedInterstitialAD"),
                Activity.class,
                String.class,
                UnifiedInterstitialADListener.class).newInstance(context, thirdAdsId, invoker);
        return this;
    }

    @Override
    public HdlGdtInterstitialAd show() {
        if (null != unifiedInterstitialAD) {
            // show does not check whether loading has finished; it calls show on whatever ad init
            // built.
            unifiedInterstitialAD.show();
        } else {
            if (null != hdlUnifiedInterstitialADListener)
                hdlUnifiedInterstitialADListener.adApiError();
        }
        return this;
    }

}
