/*
 * Sends ad display requests to one ADProxy held by a process-wide singleton, and logs a "load"
 * event before reward and splash ads. Interaction ads are throttled by a timestamp kept in SPUtils
 * under a key. Each show method calls adProxy directly, so registerADProxy must run first.
 */
package com.garleria.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.burialpoint.BurialPointUtil;
import com.garleria.base.minterface.ADCallBack;
import com.garleria.base.minterface.ADProxy;
import com.garleria.base.utils.LogUtil;

public class ADManager {

    /**
     * Holder class whose static field is created when the class is first initialized, on the first
     * getInstance call.
     */
    public static class INSTANCE {
        public static ADManager AD_MANAGER = new ADManager();
    }

    public static ADManager getInstance() {
        return INSTANCE.AD_MANAGER;
    }

    public ADProxy adProxy;

    public ADManager() {
    }

    /**
     * show_time_key 用于保存上次谈屏广告展示的时间key
     * tmout_time 上次展示时间与下次展示时间的间隔
     * 返回true 已到展示的时间便展示广告
     */
    public Boolean getShowTimeOpenAd(String show_time_key, Long tmout_time) {
        // The time is in epoch seconds, so tmout_time is in seconds as well.
        Long currentTime = System.currentTimeMillis() / 1000;

        // A missing key reads as 0, so the first check passes for any timeout not larger than the
        // current time.
        Long show_time = SPUtils.getInstance().getLong(show_time_key, 0L);

        LogUtil.e("当前时间： currentTime = " + currentTime + "  lastTime = " + show_time + "  处理结果：" + (currentTime - show_time >= tmout_time));
        // The stored time is written only when the check passes, so a refused call does not
        // restart the wait. For example, with a last value of 1000 and a timeout of 15, time 1010
        // gives 10 and false, while time 1016 gives 16 and true and stores 1016.
        if ((currentTime - show_time) >= tmout_time) {
            SPUtils.getInstance().put(show_time_key, currentTime.longValue());
            return true;
        } else {
            return false;
        }
    }

    public void registerADProxy(ADProxy adProxy) {
        this.adProxy = adProxy;
    }

    public void showFeedAd(Activity activity, ViewGroup parent, ImageView img) {
        adProxy.showFeedAd(activity, parent, img);
    }

    public void showFullScreenVideoAd(Activity activity,ADCallBack callBack) {
        adProxy.showFullScreenVideoAd(activity,callBack);
    }
    public void showInteractionAd(Activity activity) {
        // Allows at most one interaction ad every 15 seconds. The time is recorded before the
        // proxy is called, whatever the proxy then does.
        Boolean isShowCpAd = getShowTimeOpenAd("cp_ad_time_key", Long.valueOf(15));
        if (isShowCpAd) {
            adProxy.showInteractionAd(activity);
        }
    }

    public void showRewardAd(Activity activity,ADCallBack callBack) {
        BurialPointUtil.playJlspAdEvent("load");
        adProxy.showRewardAd(activity,callBack);
    }
    public void showSplashAD(Activity activity,ViewGroup parent,ADCallBack callBack) {
        BurialPointUtil.splashAdEvent("load");
        adProxy.showSplashAD(activity,parent,callBack);
    }

}
