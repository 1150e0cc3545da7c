/*
 * Feed loader on the HdlBaseAd path: parse reads the protobuf reply into bid and waterfall units,
 * show asks the GDT loader for adCount views of one unit, and the GDT listener relays events to
 * the app's listener. Loaded views accumulate across callbacks, so each onLoaded gets a copy of
 * everything loaded so far.
 */
package com.vallavel.sdk.api.flow;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vallavel.sdk.Response.flow.Flow;
import com.vallavel.sdk.api.HdlBaseAd;
import com.vallavel.sdk.api.flow.model.HdlFlowData;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.gdt.listener.HdlNativeExpressADListener;
import com.vallavel.sdk.gdt.moduleAd.HdlGdtFlowInformation;
import com.vallavel.sdk.httpapi.databean.feed.FeedRequestResponse;
import com.vallavel.sdk.library.SdkError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Feed ads: loads adCount (1 to 3) ad views for the app to place. */
public class HdlFLowAd extends HdlBaseAd {
    private int adCount = 1;
    private HdlFlowAdListener listener;
    private final List<HdlFlowData> loaded = new ArrayList<>();

    private final HdlNativeExpressADListener gdt = new HdlNativeExpressADListener() {
        @Override
        public void onNoAD(AdError error) {
            // This unit had no ad, so the next unit in the try order is loaded.
            noAd(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> views) {
            for (NativeExpressADView view : views) loaded.add(new HdlFlowData(view));
            // A copy is passed, so the app cannot change the list that is used to match closes.
            listener.onLoaded(new ArrayList<>(loaded));
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            listener.onExposure();
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            listener.onClick();
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            // Finds by identity the data wrapping the closed view; onClose receives that wrapper,
            // not the raw view.
            for (HdlFlowData data : loaded) if (data.getViews() == view) listener.onClose(data);
        }
    };

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void loadAd(Activity activity, String adsId, HdlFlowAdListener listener) {
        // The listener must be set before request, because fail may call it straight away when the
        // SDK is not initialised.
        this.listener = listener;
        request(activity, "flow", adsId, new HashMap<>());
    }

    @Override
    protected void parse(byte[] body) throws IOException {
        FeedRequestResponse r = FeedRequestResponse.DataFormProtobufData(Flow.DataInfoflowV5.parseFrom(body));
        // Bid entries are added with bid set to true so they are sorted by price; the waterfall
        // keeps the reply's order.
        for (FeedRequestResponse.StrategyArrDTO s : r.getBidArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), true);
        for (FeedRequestResponse.StrategyArrDTO s : r.getStrategyArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), false);
    }

    @Override
    protected void show(String thirdAdsId) throws ReflectiveOperationException {
        new HdlGdtFlowInformation(activity, Config.getPackageName(), thirdAdsId, adCount, 0, gdt).init().exec();
    }

    @Override
    protected void fail(SdkError error) {
        listener.onError(error.code, error.msg, adsId);
    }
}
