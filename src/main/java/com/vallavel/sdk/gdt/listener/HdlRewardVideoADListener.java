/*
 * Every event but onRequest must be handled, since onRequest alone has an empty default.
 * adApiError stands apart from onError, which carries GDT's AdError.
 */
package com.vallavel.sdk.gdt.listener;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/** Rewarded video events, under the names of GDT's RewardVideoADListener. */
public interface HdlRewardVideoADListener {
    default void onRequest() {
    }

    /** No GDT ad object to load. */
    void adApiError();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
