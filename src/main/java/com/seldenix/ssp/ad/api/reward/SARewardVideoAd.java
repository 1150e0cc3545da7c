/*
 * A reward video ad handle that adds nothing to BaseAllianceAd.
 */
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.api.BaseAllianceAd;

public interface SARewardVideoAd extends BaseAllianceAd {
}
