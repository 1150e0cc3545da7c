/*
 * Callbacks an app implements for feed ads: the loaded list, exposure, click, the close of one ad,
 * or failure.
 */
package com.vallavel.sdk.api.flow;

import com.vallavel.sdk.api.flow.model.HdlFlowData;

import java.util.List;

/** Feed ad events; onError gets the code, the message and the ad unit id. */
public interface HdlFlowAdListener {
    void onLoaded(List<HdlFlowData> list);

    void onExposure();

    void onClick();

    void onClose(HdlFlowData data);

    void onError(int code, String msg, String adsId);
}
