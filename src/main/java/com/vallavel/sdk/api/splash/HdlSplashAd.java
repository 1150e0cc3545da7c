/*
 * Requests a splash ad from the ad server for a container the app supplies, and when the base
 * class calls show, builds a GDT banner module by reflection, adds its banner view to the
 * container and starts its load. The gdt listener relays banner events to the app's
 * HdlSplashAdListener; on no ad or on close it takes the banner out of the container and destroys
 * the module. loadAd must come first, since it sets both the container and the listener.
 */
package com.vallavel.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.vallavel.sdk.Response.splash.Splash;
import com.vallavel.sdk.api.HdlBaseAd;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.gdt.listener.HdlUnifiedBannerADListener;
import com.vallavel.sdk.gdt.moduleAd.HdlGdtBannerAd;
import com.vallavel.sdk.httpapi.databean.splash.SplashRequestResponse;
import com.vallavel.sdk.library.SdkError;

import java.io.IOException;
import java.util.HashMap;

/** Splash ads: a GDT banner placed in the app's container until it is closed. */
public class HdlSplashAd extends HdlBaseAd {
    private ViewGroup container;
    private HdlSplashAdListener listener;
    private HdlGdtBannerAd module;

    private final HdlUnifiedBannerADListener gdt = new HdlUnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError error) {
            // The banner was already added in show, so it is removed before the failure goes on.
            remove();
            noAd(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            listener.onLoaded();
        }

        @Override
        public void onADExposure() {
            listener.onExposure();
        }

        @Override
        public void onADClicked() {
            listener.onClick();
        }

        @Override
        public void onADClosed() {
            remove();
            listener.onClose();
        }
    };

    public void loadAd(Activity activity, ViewGroup container, String adsId, HdlSplashAdListener listener) {
        this.container = container;
        this.listener = listener;
        request(activity, "splash", adsId, new HashMap<>());
    }

    private void remove() {
        // Needs the module set by show; it is called only from onNoAD and onADClosed, which follow
        // show.
        container.removeView(module.banner);
        module.destroy();
    }

    @Override
    protected void parse(byte[] body) throws IOException {
        SplashRequestResponse r = SplashRequestResponse.DataFormProtobufData(Splash.DataSplashV5.parseFrom(body));
        for (SplashRequestResponse.StrategyArrDTO s : r.getBidArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), true);
        for (SplashRequestResponse.StrategyArrDTO s : r.getStrategyArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), false);
    }

    @Override
    protected void show(String thirdAdsId) throws ReflectiveOperationException {
        module = new HdlGdtBannerAd(activity, Config.getPackageName(), thirdAdsId, gdt).init();
        // Added before exec starts loading, which is why a failed load must remove it too.
        container.addView(module.banner);
        module.exec();
    }

    @Override
    protected void fail(SdkError error) {
        listener.onError(error.code, error.msg, adsId);
    }
}
