/*
 * Forwards splash ad events to an ADCallBack: close becomes onAdDismiss, error becomes onError,
 * and exposure becomes onReward. Click and load are only logged.
 */
package com.torrino.zhuanzhuan;

import com.vallavel.sdk.api.splash.HdlSplashAdListener;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.minterface.ADProxy;
import com.garleria.base.utils.LogUtil;

public class SplashAdForwarder implements HdlSplashAdListener {

    public final ADCallBack callback;

    public SplashAdForwarder(ADProxy proxy, ADCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {

        LogUtil.e("开屏广告   onClick");
    }

    @Override
    public void onClose() {

        LogUtil.e("开屏广告   onclose");
        callback.onAdDismiss();
    }

    @Override
    public void onError(int code, String msg, String adsId) {
        LogUtil.e("开屏广告   onError " + "错误：" + msg + "  s1 == " + adsId);
        callback.onError();
    }

    @Override
    public void onExposure() {
        // The reward fires on exposure, before the log line, so the caller is rewarded as soon as
        // the splash is shown rather than when it closes.
        callback.onReward();
        LogUtil.e("开屏广告   onExposure");
    }

    @Override
    public void onLoaded() {

        LogUtil.e("开屏广告   onLoaded");
    }
}
