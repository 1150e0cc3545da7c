/*
 * Wraps a banner view of the ad library that is built by reflection. The constructor wraps the
 * HdlUnifiedBannerADListener in a proxy of the library's listener interface through Invoker. init
 * creates the view once, exec reports onRequest and loads an ad, and destroy releases the view.
 * show does nothing here.
 */
package com.vallavel.sdk.gdt.moduleAd;

import android.app.Activity;

import com.vallavel.sdk.gdt.listener.HdlUnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.reflect.InvocationTargetException;

public class HdlGdtBannerAd extends ModuleAdBase<HdlGdtBannerAd> {
    public UnifiedBannerView banner;

    public HdlUnifiedBannerADListener hdlUnifiedBannerADListener;

    /**
     * Clearing the field is what lets a later init build a fresh view, since init creates one only
     * when banner is null.
     */
    public void destroy() {
        if (null != banner) {
            banner.destroy();
            banner = null;
        }
    }

    public UnifiedBannerADListener invoker;
    public String packageName;
    public String thirdAdsId;

    public Activity context;

    public HdlGdtBannerAd() {
    }

    public HdlGdtBannerAd(Activity context, String packageName, String thirdAdsId, HdlUnifiedBannerADListener hdlUnifiedBannerADListener) {
        this.context = context;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.hdlUnifiedBannerADListener = hdlUnifiedBannerADListener;
        invoker = new Invoker<UnifiedBannerADListener>().getInstance(UnifiedBannerADListener.class, hdlUnifiedBannerADListener);
    }

    @Override
    public HdlGdtBannerAd exec() {
        // Before init, exec does nothing and reports no error, unlike the interstitial and reward
        // modules.
        if (null != banner) {
            if (null != hdlUnifiedBannerADListener)
                hdlUnifiedBannerADListener.onRequest();
            banner.loadAD();
        }
        return this;
    }

    @Override
    public HdlGdtBannerAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {

        // The class name is packageName followed by ".banner2.UnifiedBannerView", and the
        // constructor is looked up by these exact parameter types.
        if (null == banner)
            banner = ((UnifiedBannerView) getInstanceConstructor(
                    String.format("%s.%s", packageName, "banner2.UnifiedBannerView"),
                    Activity.class, String.class, UnifiedBannerADListener.class)
                    .newInstance(context, thirdAdsId, invoker));

        return this;
    }

    @Override
    public HdlGdtBannerAd show() {
        return this;
    }
}
