/*
 * Requests a rewarded video from the ad server with the user id and extra info, registers each
 * returned bid and strategy unit with the base class, and builds the GDT reward video module by
 * reflection when the base calls show. The gdt listener relays each GDT event to the app's
 * HdlRewardAdListener and shows the video once it is cached. setUserId and setExtraInfo must come
 * before loadAd to be sent, and loadAd must come before any callback, since it sets the listener.
 */
package com.vallavel.sdk.api.reward;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.vallavel.sdk.Response.reward.Reward;
import com.vallavel.sdk.api.HdlBaseAd;
import com.vallavel.sdk.gdt.Config;
import com.vallavel.sdk.gdt.listener.HdlRewardVideoADListener;
import com.vallavel.sdk.gdt.moduleAd.HdlGdtRewardAd;
import com.vallavel.sdk.httpapi.databean.reward.RewardRequestResponse;
import com.vallavel.sdk.library.SdkError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Rewarded videos: loads one and shows it once cached; the user and extra info go to the server. */
public class HdlRewardAd extends HdlBaseAd {
    /**
     * Both start empty, so a load without the setters sends them as empty strings.
     */
    private String userId = "", extraInfo = "";
    private HdlRewardAdListener listener;
    private HdlGdtRewardAd module;

    private final HdlRewardVideoADListener gdt = new HdlRewardVideoADListener() {
        @Override
        public void adApiError() {
            noAd(4003, "no gdt reward video");
        }

        @Override
        public void onError(AdError error) {
            noAd(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADLoad() {
            listener.onLoaded();
        }

        @Override
        public void onVideoCached() {
            listener.onCached();
            // Shown right after caching and after the app's onCached, so the app does not call
            // show itself.
            module.show();
        }

        @Override
        public void onADShow() {
            listener.onShow();
        }

        @Override
        public void onADExpose() {
            listener.onExpose();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            // Only the transId entry is passed on; a missing entry arrives as the text null, since
            // String.valueOf of a null Object gives that.
            listener.onReward(String.valueOf(map.get("transId")));
        }

        @Override
        public void onADClick() {
            listener.onClick();
        }

        @Override
        public void onVideoComplete() {
            listener.onComplete();
        }

        @Override
        public void onADClose() {
            listener.onClose();
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadAd(Activity activity, String adsId, HdlRewardAdListener listener) {
        this.listener = listener;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("extraInfo", extraInfo);
        request(activity, "reward", adsId, params);
    }

    @Override
    protected void parse(byte[] body) throws IOException {
        RewardRequestResponse r = RewardRequestResponse.DataFormProtobufData(Reward.Data.parseFrom(body));
        // Bid units go first, flagged true, then strategy units flagged false.
        for (RewardRequestResponse.StrategyArrDTO s : r.getBidArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), true);
        for (RewardRequestResponse.StrategyArrDTO s : r.getStrategyArr()) unit(s.getChannelIdentifier(), s.getThirdAdsId(), s.getAdPrice(), false);
    }

    @Override
    protected void show(String thirdAdsId) throws ReflectiveOperationException {
        module = new HdlGdtRewardAd(activity, Config.getPackageName(), thirdAdsId, gdt).init().exec();
    }

    @Override
    protected void fail(SdkError error) {
        listener.onError(error.code, error.msg, adsId);
    }
}
