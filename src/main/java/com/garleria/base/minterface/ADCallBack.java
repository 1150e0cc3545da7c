/*
 * Outcome hooks passed to the ADProxy methods that report how an ad ended.
 */
package com.garleria.base.minterface;

/**
 * Result of showing an ad.
 */
public interface ADCallBack {
    void onAdDismiss();

    void onReward();

    void onError();
}
