/*
 * request posts appId and adsId to hdl/v5/{type}, and the reply comes back through onReply or
 * onFail. Subclasses parse the reply into unit() calls, load each unit in show(), and report the
 * end through fail. units and prices are parallel lists in try order, and bids counts the leading
 * entries that are bids still waiting.
 */
package com.vallavel.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.vallavel.sdk.common.helper.LogUtils;
import com.vallavel.sdk.config.HdlConfig;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.library.AdServerClient;
import com.vallavel.sdk.library.SdkError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The path of every loader: the ad unit's strategy from the Hdl ad server, then the GDT units it
 * names, bids by price first and then the waterfall, until one gives an ad; none gives onError.
 */
public abstract class HdlBaseAd implements AdServerClient.Callback {
    protected Activity activity;
    protected String adsId;
    private final List<String> units = new ArrayList<>();
    private final List<Integer> prices = new ArrayList<>();
    private int bids;
    private SdkError error;

    protected void request(Activity activity, String type, String adsId, Map<String, String> params) {
        this.activity = activity;
        this.adsId = adsId;
        HdlConfig config = HdlConfig.config();
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            // A missing config gives 102 and an empty app id gives 103; no request is sent in
            // either case.
            fail(config == null ? new SdkError(102, "sdk was not init") : new SdkError(103, "init error appId empty"));
            return;
        }
        params.put("appId", config.getAppId());
        params.put("adsId", adsId);
        AdServerClient.getInstance().post("hdl/v5/" + type, params, this);
    }

    @Override
    public void onReply(byte[] body) {
        try {
            parse(body);
        } catch (IOException e) {
            onFail(new SdkError(4002, "bad strategy " + e));
            return;
        }
        // next() runs even when parse added no usable unit, which then ends in error 4001.
        next();
    }

    @Override
    public void onFail(SdkError error) {
        LogUtils.error(error, false);
        fail(error);
    }

    /** Adds one strategy entry; only GDT's channel is served. */
    protected void unit(String channel, String thirdAdsId, int price, boolean bid) {
        if (!Config.getChannelNumber().equals(channel)) return;
        int at = units.size();
        if (bid) {
            // Bids stay sorted by price, highest first, ahead of all waterfall entries; an equal
            // price goes after the bids already there. For example bids of 5, then 8, then 5 end
            // up ordered 8, 5, 5.
            at = 0;
            while (at < bids && prices.get(at) >= price) at++;
            bids++;
        }
        units.add(at, thirdAdsId);
        prices.add(at, price);
    }

    /** The current GDT unit gave no ad: tries the next. */
    protected void noAd(int code, String msg) {
        // The last unit's error is kept so that, when the list runs out, the caller sees that
        // failure instead of the generic 4001.
        error = new SdkError(code, msg);
        next();
    }

    private void next() {
        if (units.isEmpty()) {
            fail(error != null ? error : new SdkError(4001, "no ad for " + adsId));
            return;
        }
        // The head is removed from both lists together to keep them aligned; bids drops by one
        // while the head is still a bid.
        if (bids > 0) bids--;
        prices.remove(0);
        try {
            show(units.remove(0));
        } catch (ReflectiveOperationException e) {
            // A reflection failure in show counts as no ad with code 4003, so the next unit is
            // tried.
            noAd(4003, e.toString());
        }
    }

    /** Reads the strategy reply into unit() calls. */
    protected abstract void parse(byte[] body) throws IOException;

    /** Loads the GDT unit; its events end in an ad or in noAd. */
    protected abstract void show(String thirdAdsId) throws ReflectiveOperationException;

    protected abstract void fail(SdkError error);
}
