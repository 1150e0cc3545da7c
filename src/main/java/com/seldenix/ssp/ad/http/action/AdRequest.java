/*
 * Builds the request body for one slot from the params, adType, index and device fields.
 * HttpAction then sends it and turns a 200 reply into engine data. The body is built once, in the
 * constructor, so the device values are those read at construction time. parse also stores any
 * client IP the server reports in the static AdStatsReporter.ip, before the callback runs.
 */
package com.seldenix.ssp.ad.http.action;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.http.AdRequestCallback;
import com.seldenix.ssp.ad.manager.AdManager;
import com.seldenix.ssp.ad.manager.AdStatsReporter;
import com.seldenix.ssp.ad.utils.DeviceUtil;

import org.json.JSONObject;

/**
 * Asks the ad server for the ads of one slot (POST {server}ssp/ad, JSON); the callback gets a
 * SAAllianceEngineData on the main thread.
 */
public class AdRequest extends HttpAction {

    public AdRequest(SAAllianceAdParams params, int adType, int index, AdRequestCallback callback) {
        // Passes an empty tagCode, so no tagCode header is sent, and handleShake is false. Setting
        // body below is what makes HttpAction send a POST.
        super(AdManager.getInstance().serverUrl + "ssp/ad", callback, "", false);
        // System resources give the display metrics without needing a Context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        try {
            body = new JSONObject()
                    .put("appId", DeviceUtil.getSSPAppId())
                    .put("posId", params.getPosId())
                    .put("adType", adType)
                    .put("index", index)
                    .put("mute", params.getMute())
                    .put("device", new JSONObject()
                            .put("os", "android")
                            .put("osv", Build.VERSION.RELEASE)
                            .put("make", Build.MANUFACTURER)
                            .put("model", Build.MODEL)
                            .put("w", dm.widthPixels)
                            .put("h", dm.heightPixels)
                            .put("androidid", SAAllianceAdParams.__LEMON__ANDROIDID__VALUE)
                            .put("oaid", DeviceUtil.deviceidentifier_oaid)
                            .put("aaid", DeviceUtil.getAAID(null))
                            .put("ua", SAAllianceAdParams.__LEMON__UA__VALUE))
                    .toString();
        } catch (Exception e) {
            // A JSONException from put is rethrown as unchecked, so a failed body build surfaces
            // at construction and no request is made.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object parse(String reply) throws Exception {
        JSONObject o = new JSONObject(reply);
        // The IP is overwritten only when the key is present, so a reply without ip keeps the
        // earlier value.
        if (o.has("ip")) {
            AdStatsReporter.ip = o.optString("ip");
        }
        // Runs on the worker thread; a reply that is not valid JSON throws here, and HttpAction
        // reports it through onFailed.
        return new SAAllianceEngineData(o);
    }
}
