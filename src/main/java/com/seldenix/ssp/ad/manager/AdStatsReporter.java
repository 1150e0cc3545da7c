/*
 * Builds one statistics GET URL per event and sends it through HttpAction; the public methods
 * differ only in the event kind and in the extra key and value pairs they add. Every URL carries
 * type, sub and crequestid, plus the URL-encoded tag code when the ad data has one. Nothing is
 * sent until AdManager.init has set a server URL.
 */
package com.seldenix.ssp.ad.manager;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.http.action.HttpAction;

import java.net.URLEncoder;

/**
 * The SDK's own statistics: each load, show, error and monitor event is a GET of
 * {server}ssp/stat/{kind}?type=..&sub=.. on the ad server.
 */
public class AdStatsReporter {
    private static final AdStatsReporter INSTANCE = new AdStatsReporter();
    /** The device's public IP as the ad server saw it (for the __LEMON__IP__ macro). */
    public static String ip = "";

    public static AdStatsReporter getInstance() {
        return INSTANCE;
    }

    public void reportLoad(int type, int sub, SAAllianceAdData data, String crequestId, String posId) {
        report("load", type, sub, data, crequestId, "posid", posId);
    }

    public void reportLoadError(int type, int sub, SAAllianceAdData data, String crequestId, int code, String sdkId,
                                String thirdPosId, String posId) {
        // thirdPosId is sent under the key msg, not as a position id.
        report("loaderror", type, sub, data, crequestId, "code", "" + code, "sdkid", sdkId, "msg", thirdPosId,
                "posid", posId);
    }

    public void reportShow(int type, int sub, SAAllianceAdData data, String crequestId) {
        report("show", type, sub, data, crequestId);
    }

    public void reportShowError(int type, int sub, SAAllianceAdData data, String crequestId, int code, String sdkId,
                                String thirdPosId) {
        report("showerror", type, sub, data, crequestId, "code", "" + code, "sdkid", sdkId, "msg", thirdPosId);
    }

    public void reportResourceError(int type, int sub, SAAllianceAdData data, String crequestId, int code,
                                    String sdkId, String thirdPosId) {
        report("resourceerror", type, sub, data, crequestId, "code", "" + code, "sdkid", sdkId, "msg", thirdPosId);
    }

    public void reportMonitor(int type, int sub, SAAllianceAdData data, String crequestId) {
        report("monitor", type, sub, data, crequestId);
    }

    private void report(String kind, int type, int sub, SAAllianceAdData data, String crequestId, String... pairs) {
        String server = AdManager.getInstance().serverUrl;
        // serverUrl is null before init, so events are dropped without being queued.
        if (server == null) {
            return;
        }
        try {
            StringBuilder url = new StringBuilder(server).append("ssp/stat/").append(kind).append("?type=").append(type)
                    .append("&sub=").append(sub).append("&crequestid=").append(crequestId);
            if (data != null && data.gettagCode() != null) {
                url.append("&tagcode=").append(URLEncoder.encode(data.gettagCode(), "UTF-8"));
            }
            // The varargs are read as key and value pairs; a trailing unpaired key is ignored and
            // a null value is sent as empty. For example ("code","5","sdkid",null) adds
            // &code=5&sdkid=.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                url.append('&').append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
            // The response is not read here, and any exception raised while building or sending is
            // only printed.
            new HttpAction(url.toString(), null, "", false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
