/*
 * Pairs a native feed ad's parsed data with the AllianceAdHandler that loaded it, so
 * onNativeFeedAdLoad can pass both as one object.
 */
package com.seldenix.ssp.ad.api;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.core.AllianceAdHandler;

/** A native feed ad as handed to the host: its data and the request that loaded it. */
public class SAAllianceNativeFeedAdData {
    public final SAAllianceAdData adData;
    public final AllianceAdHandler handler;

    public SAAllianceNativeFeedAdData(SAAllianceAdData adData, AllianceAdHandler handler) {
        this.adData = adData;
        this.handler = handler;
    }
}
