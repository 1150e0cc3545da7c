/*
 * Requests a full-screen video from the ad server and registers each returned bid and strategy
 * unit with the base class, which later calls show with a chosen third-party id. show builds the
 * GDT reward video module by reflection and starts its load, and the gdt listener turns GDT events
 * into HdlFullScreenAdListener calls. loadFullAd must be called first, since it sets the listener
 * that every callback and fail use. The reward event is ignored here.
 */
package com.vallavel.sdk.api.fullScreenVideo;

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

/** Full-screen videos: a video ad (strategy and GDT module as for rewarded videos) without a reward. */
public class HdlFullScreenVideoAd extends HdlBaseAd {
    private int direction;
    /**
     * Set by onVideoComplete and read at close to decide whether to report a skip; starts false.
     */
    private boolean ended;
    private HdlFullScreenAdListener listener;
    private HdlGdtRewardAd module;

    private final HdlRewardVideoADListener gdt = new HdlRewardVideoADListener() {
        @Override
        public void adApiError() {
            noAd(4003, "no gdt video");
        }

        @Override
        public void onError(AdError error) {
            noAd(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADLoad() {
            listener.onLoad();
        }

        @Override
        public void onVideoCached() {
            // Shows right after caching, so the app never calls show itself; module is the object
            // show stored.
            module.show();
        }

        @Override
        public void onADShow() {
            listener.onPlayStart();
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onReward(Map<String, Object> map) {
        }

        @Override
        public void onADClick() {
            listener.onClick();
        }

        @Override
        public void onVideoComplete() {
            ended = true;
            listener.onPlayEnd();
        }

        @Override
        public void onADClose() {
            if (!ended) listener.onSkipped();
            listener.onClose();
        }
    };

    /** The orientation asked of the server's video. */
    public void setAdDirection(int direction) {
        this.direction = direction;
    }

    public void loadFullAd(Activity activity, String adsId, HdlFullScreenAdListener listener) {
        this.listener = listener;
        Map<String, String> params = new HashMap<>();
        // Sent as the number's text; if setAdDirection was never called, the field's default 0 is
        // sent.
        params.put("direction", String.valueOf(direction));
        request(activity, "fullscreen", adsId, params);
    }

    @Override
    protected void parse(byte[] body) throws IOException {
        RewardRequestResponse r = RewardRequestResponse.DataFormProtobufData(Reward.Data.parseFrom(body));
        // Bid units are registered before strategy units, flagged true and false respectively, so
        // the base class sees them in that order.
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
