/*
 * Callbacks for a rewarded video from load to close, including the reward, or failure with its ad
 * unit id.
 */
package com.vallavel.sdk.api.reward;

/** Rewarded video events; onReward gets the reward's transaction id. */
public interface HdlRewardAdListener {
    void onLoaded();

    void onCached();

    void onShow();

    void onExpose();

    void onReward(String transId);

    void onComplete();

    void onClick();

    void onClose();

    void onError(int code, String msg, String adsId);
}
