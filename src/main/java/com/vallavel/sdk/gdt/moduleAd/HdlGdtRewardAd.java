/*
 * Loads and shows a reward video ad of the ad library through a RewardVideoAD created by
 * reflection. The constructor wraps the caller's HdlRewardVideoADListener in a proxy of the
 * library's listener interface. init creates the ad once. exec signals onRequest and loads the ad,
 * or reports adApiError when init produced nothing. show displays the ad after a delay.
 */
package com.vallavel.sdk.gdt.moduleAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vallavel.sdk.gdt.listener.HdlRewardVideoADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import java.lang.reflect.InvocationTargetException;

public class HdlGdtRewardAd extends ModuleAdBase<HdlGdtRewardAd> {

    public String packageName = "", thirdAdsId = "";
    public RewardVideoADListener invoker;
    public Context context;
    public static final String TAG = HdlGdtRewardAd.class.getName();

    public RewardVideoAD rewardVideoAD;
    public HdlRewardVideoADListener fnRewardAdListener;

    public HdlGdtRewardAd(Context context, String packageName, String thirdAdsId, HdlRewardVideoADListener fnRewardAdListener) {
        this.context = context;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.fnRewardAdListener = fnRewardAdListener;
        invoker = new Invoker<RewardVideoADListener>().getInstance(RewardVideoADListener.class, fnRewardAdListener);
    }


    @Override
    public HdlGdtRewardAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The ad is built only while the field is null, so repeated init calls reuse the first ad
        // and its listener proxy.
        if (null == rewardVideoAD) {
            rewardVideoAD = ((RewardVideoAD) getInstanceConstructor(
                    String.format("%s.%s", packageName, "rewardvideo.RewardVideoAD"),
                    Context.class,
                    String.class, RewardVideoADListener.class
            ).newInstance(context, thirdAdsId, invoker));
        }
        return this;
    }

    @Override
    public HdlGdtRewardAd exec() {
        if (null != rewardVideoAD) {
            if (null != fnRewardAdListener)
                fnRewardAdListener.onRequest();
            rewardVideoAD.loadAD();
        } else {
            if (null != fnRewardAdListener)
                fnRewardAdListener.adApiError();
        }
        return this;
    }

    public HdlGdtRewardAd() {

    }

    @Override
    public HdlGdtRewardAd show() {
        Log.e(TAG, "onshow");
        // show returns at once, and a new thread waits 1.5 seconds before showing the ad. The
        // Context is cast to Activity, so this object must have been built with an Activity. An
        // interrupt during the wait prints the trace and skips showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    // If there is still no ad after the delay, nothing happens and no adApiError
                    // is sent, unlike in exec.
                    if (null != rewardVideoAD)
                        rewardVideoAD.showAD((Activity) context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return this;
    }




}
