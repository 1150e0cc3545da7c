/*
 * Requests an interstitial from the ad server, hands each bid and strategy unit to the base class,
 * and, when the base calls show, builds the GDT interstitial module by reflection and starts its
 * load. The gdt listener relays GDT events to the app's HdlInterstitialAdListener, shows the ad as
 * soon as it is received and destroys the module once it closes. loadAd must come first, since it
 * sets the listener used by every callback and by fail.
 */
package com.vallavel.sdk.api.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.vallavel.sdk.Response.interstitial.Interstitial;
import com.vallavel.sdk.api.HdlBaseAd;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.gdt.listener.HdlUnifiedInterstitialADListener;
import com.vallavel.sdk.gdt.moduleAd.HdlGdtInterstitialAd;
import com.vallavel.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;
import com.vallavel.sdk.library.SdkError;

import java.io.IOException;
import java.util.HashMap;

/** Interstitial ads: loads one and shows it over the activity as soon as it is received. */
public class HdlInterstitialAd extends HdlBaseAd {
    private HdlInterstitialAdListener listener;
    private HdlGdtInterstitialAd module;

    private final HdlUnifiedInterstitialADListener gdt = new HdlUnifiedInterstitialADListener() {
        @Override
        public void adApiError() {
            // 4003 is the same code the other formats pass when GDT has no ad object.
            noAd(4003, "no gdt interstitial");
        }

        @Override
        public void onNoAD(AdError error) {
            noAd(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            // onCached reaches the app before show is called, so the app hears of the ad before it
            // opens.
            listener.onCached();
            module.show();
        }

        @Override
        public void onADOpened() {
            listener.onOpen();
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
            // Releases the GDT ad before telling the app it closed.
            module.destroy();
            listener.onClose();
        }
    };

    public void loadAd(Activity activity, String adsId, HdlInterstitialAdListener listener) {
        this.listener = listener;
        // Interstitials send no parameters of their own.
        request(activity, "interstitial", adsId, new HashMap<>());
    }

    @Override
    protected void parse(byte[] body) throws IOException {
        InterstitialRequestResponse r = InterstitialRequestResponse.DataFormProtobufData(Interstitial.DataInterstitialV5.parseFrom(body));
        // Bid units go first, flagged true, then strategy units flagged false.
        for (InterstitialRequestResponse.StrategyArrDTO s : r.getBidArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), true);
        for (InterstitialRequestResponse.StrategyArrDTO s : r.getStrategyArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), false);
    }

    @Override
    protected void show(String thirdAdsId) throws ReflectiveOperationException {
        module = new HdlGdtInterstitialAd(activity, Config.getPackageName(), thirdAdsId, gdt).init().exec();
    }

    @Override
    protected void fail(SdkError error) {
        listener.onError(error.code, error.msg, adsId);
    }
}
