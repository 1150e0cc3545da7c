/*
 * Abstraction over showing ads. Every method takes the Activity to show in; only the full-screen,
 * reward and splash ads report back through an ADCallBack.
 */
package com.garleria.base.minterface;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows ads; registered with ADManager by the ad SDK glue.
 */
public interface ADProxy {
    void showFeedAd(Activity activity, ViewGroup parent, ImageView img);

    void showFullScreenVideoAd(Activity activity, ADCallBack callBack);

    void showInteractionAd(Activity activity);

    void showRewardAd(Activity activity, ADCallBack callBack);

    void showSplashAD(Activity activity, ViewGroup parent, ADCallBack callBack);
}
