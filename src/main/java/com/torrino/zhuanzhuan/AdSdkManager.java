/*
 * Initializes the ad SDK and registers one ADProxy with ADManager, which turns each show request
 * into a new SDK ad object and a load call. Results reach callers through ADCallBack (onReward,
 * onAdDismiss, onError) for the full-screen, reward and splash ads, while the feed and
 * interstitial ads only log and record BurialPointUtil events. init must run before any proxy
 * method loads an ad, and it sets ADUtils.isADINIT once the SDK is initialized. Each slot id is
 * read from ADUtils at the moment of the request, and splash events are handed to
 * SplashAdForwarder.
 */
package com.torrino.zhuanzhuan;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavel.sdk.HdlAdSDK;
import com.vallavel.sdk.api.flow.HdlFLowAd;
import com.vallavel.sdk.api.flow.HdlFlowAdListener;
import com.vallavel.sdk.api.flow.model.HdlFlowData;
import com.vallavel.sdk.api.fullScreenVideo.HdlFullScreenAdListener;
import com.vallavel.sdk.api.fullScreenVideo.HdlFullScreenVideoAd;
import com.vallavel.sdk.api.interstitial.HdlInterstitialAd;
import com.vallavel.sdk.api.interstitial.HdlInterstitialAdListener;
import com.vallavel.sdk.api.reward.HdlRewardAd;
import com.vallavel.sdk.api.reward.HdlRewardAdListener;
import com.vallavel.sdk.api.splash.HdlSplashAd;
import com.vallavel.sdk.config.HdlConfig;
import com.garleria.base.ADManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.minterface.ADProxy;
import com.garleria.base.utils.ADUtils;
import com.garleria.base.utils.LogUtil;

import java.util.List;

public class AdSdkManager {

    //初始化广告sdk
    public static void init(Context context){
        // The app id is read from ADUtils when init runs, so it must be available before the SDK
        // is started.
        HdlConfig config = new HdlConfig.Builder()
                .appId(ADUtils.getAppId())
                .test(false)         //广告测试开关，开启后将获取测试广告
                .debug(false)        //是否打印应用日志
                .build();
        HdlAdSDK.initSDK(context, config);

        // The flag is set only after initSDK returns, so an exception from initSDK leaves it
        // unset.
        ADUtils.isADINIT = true;
    }



    /**
     * Must be called after init. The proxy keeps no fields of its own, so every show method builds
     * its ad object and listener from scratch.
     */
    public static void registerAdProxy(){
        ADManager.getInstance().registerADProxy(new ADProxy() {
            @Override
            public void showFeedAd(Activity activity, ViewGroup container, ImageView ivShow) {


                // A new flow ad object is created on every call, so repeated requests never share
                // load state.
                HdlFLowAd hdlFLowAd = new HdlFLowAd();
                hdlFLowAd.setAdCount(1); //设置广告拉取的数量(可选)
                // The "load" event is recorded before the request, so the "fail" and "show" events
                // below can be counted against it.
                BurialPointUtil.flowAdEvent("load");

                hdlFLowAd.loadAd(activity, ADUtils.getExpressAdId(), new HdlFlowAdListener() {
                    @Override
                    public void onClick() {
                        LogUtil.e("信息流广告  onClick");
                    }

                    @Override
                    public void onClose(HdlFlowData data) {
                        LogUtil.e("信息流广告  onClose == " + data.toString());
                        // Closing empties the ad slot. The child-count check leaves an already
                        // empty container untouched.
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String adsId) {
                        // A failed load only records "fail" and logs it. The container keeps
                        // whatever it held, and no callback reaches the caller.
                        BurialPointUtil.flowAdEvent("fail");
                        LogUtil.e("信息流广告  onError " + "错误：" + msg + "  s1 == " + adsId);
                    }

                    @Override
                    public void onExposure() {
                        LogUtil.e("信息流广告  onExposure");
                    }

                    @Override
                    public void onLoaded(List<HdlFlowData> list) {
                        BurialPointUtil.flowAdEvent("show");
                        LogUtil.e("信息流广告  onLoaded  list.size()== " + list.size());
                        // Old views are cleared first so the container holds one ad at a time.
                        // Only the first item is added, which matches setAdCount(1) above.
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        container.addView(list.get(0).getViews());
                    }
                });



            }

            @Override
            public void showFullScreenVideoAd(Activity activity, ADCallBack adCallBack) {
                // Each call loads a new full-screen ad. The caller hears back only through
                // adCallBack.
                HdlFullScreenVideoAd mAd = new HdlFullScreenVideoAd();
                mAd.setAdDirection(1); //设置广告视频方向
                mAd.loadFullAd(activity, ADUtils.getFullScreenAdId(), new HdlFullScreenAdListener() {
                    @Override
                    public void onLoad() {
                        LogUtil.e("全屏广告  onLoaded");
                    }

                    @Override
                    public void onPlayStart() {
                        LogUtil.e("全屏广告  onPlayStart");
                    }

                    // The reward is granted when playback ends. onSkipped grants nothing, so a
                    // skipped video reaches the caller only as onAdDismiss from onClose.
                    @Override
                    public void onPlayEnd() {
                        LogUtil.e("全屏广告  onPlayEnd");
                        adCallBack.onReward();
                    }

                    @Override
                    public void onSkipped() {
                        LogUtil.e("全屏广告  onSkipped");
                    }

                    @Override
                    public void onClick() {
                        LogUtil.e("全屏广告  onClick");
                    }

                    @Override
                    public void onClose() {
                        LogUtil.e("全屏广告  onClose");
                        adCallBack.onAdDismiss();
                    }

                    @Override
                    public void onError(int code, String msg, String adsId) {
                        LogUtil.e("全屏广告  onError " + "错误：" + msg + "  s1 == " + adsId);
                        adCallBack.onError();
                    }
                });


            }

            @Override
            public void showInteractionAd(Activity activity) {

                HdlInterstitialAd mRightAd = new HdlInterstitialAd();
                // The stored cp_ad value chooses the event family: 0, the default when the key is
                // unset, uses cpAdEvent, and any other value uses cpPauseAdEvent. It is read once
                // and captured by the listener, so load, show and fail for one request always land
                // in the same family, even if the stored value changes while loading.
                int tquan_cp_ad = SPUtils.getInstance().getInt("cp_ad", 0);
                if (tquan_cp_ad == 0) {
                    BurialPointUtil.cpAdEvent("load");
                } else {
                    BurialPointUtil.cpPauseAdEvent("load");
                }
                // This method takes no callback, so close and error stay inside this listener and
                // are only logged or recorded.
                mRightAd.loadAd(activity, ADUtils.getInsertAdId(), new HdlInterstitialAdListener() {

                    @Override
                    public void onCached() {
                        LogUtil.e("插屏广告  onCached");
                    }

                    @Override
                    public void onExposure() {
                        LogUtil.e("插屏广告  onExposure");
                        if (tquan_cp_ad == 0) {
                            BurialPointUtil.cpAdEvent("show");
                        } else {
                            BurialPointUtil.cpPauseAdEvent("show");
                        }

                    }

                    @Override
                    public void onClick() {
                        LogUtil.e("插屏广告  onClick");
                    }

                    @Override
                    public void onClose() {
                        LogUtil.e("插屏广告  onClose");
                    }

                    @Override
                    public void onOpen() {
                        LogUtil.e("插屏广告  onOpen");

                    }

                    @Override
                    public void onError(int code, String msg, String adsId) {
                        LogUtil.e("插屏广告  onError " + "错误：" + msg + "  s1 == " + adsId);
                        if (tquan_cp_ad == 0) {
                            BurialPointUtil.cpAdEvent("fail");
                        } else {
                            BurialPointUtil.cpPauseAdEvent("fail");
                        }
                    }
                });
            }

            @Override
            public void showRewardAd(Activity activity, ADCallBack adCallBack) {
                // Each call loads a new reward ad. Close, reward and error are forwarded to
                // adCallBack.
                HdlRewardAd mAd = new HdlRewardAd();
                mAd.setUserId(UserManager.get().getUserId()+"");    //设置用户id(可选)
                mAd.setExtraInfo("extra_info");    //设置扩展参数(可选)
                // The reward slot id comes from ADUtils.getJiLiAdId, separate from the full-screen
                // slot above.
                mAd.loadAd(activity, ADUtils.getJiLiAdId(), new HdlRewardAdListener() {

                    @Override
                    public void onLoaded() {
                        LogUtil.e("激励广告  onLoaded");

                    }

                    @Override
                    public void onCached() {
                        LogUtil.e("激励广告  onCached");
                    }

                    @Override
                    public void onExpose() {
                        LogUtil.e("激励广告  onExpose");
                    }

                    @Override
                    public void onShow() {
                        LogUtil.e("激励广告  onShow");
                    }

                    @Override
                    public void onClose() {
                        LogUtil.e("激励广告  onClose");
                        adCallBack.onAdDismiss();
                    }

                    @Override
                    public void onClick() {
                        LogUtil.e("激励广告  onClick");
                    }

                    @Override
                    public void onReward(String transId) {
                        // The reward is passed on first. Then the current time in whole seconds is
                        // saved under cp_ad_time_key; for example, 12345678 ms is stored as 12345.
                        adCallBack.onReward();
                        SPUtils.getInstance().put("cp_ad_time_key", System.currentTimeMillis() / 1000);
                        LogUtil.e("激励广告  onReward " + "  s== " + transId);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("激励广告  onComplete");
                    }

                    @Override
                    public void onError(int code, String msg, String adsId) {
                        // The caller is notified before the error is logged.
                        adCallBack.onError();
                        LogUtil.e("激励广告  onError " + "错误：" + msg + "  s1 == " + adsId);
                    }

                });
            }

            @Override
            public void showSplashAD(Activity activity, ViewGroup container, ADCallBack adCallBack) {
                // The splash load runs 1000 ms later on the container's message queue. Inside the
                // lambda, this is still the anonymous proxy, and it is handed to the forwarder
                // together with adCallBack.
                container.postDelayed(() -> {
                    HdlSplashAd ad = new HdlSplashAd();
                    LogUtil.e("启动 开屏广告");
                    ad.loadAd(activity, container, ADUtils.getSplashAdId(), new SplashAdForwarder(this, adCallBack));
                }, 1000);


            }
        });
    }
}
