package com.dormelor.sdk.library;

import com.dormelor.sdk.DormeLorConf;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/** The params of every request: the app id and the device info under its field names. */
public class CommonParams {
    public static void addTo(HashMap<String, String> params) {
        params.put("app_id", DormeLorConf.config == null ? null : DormeLorConf.config.getAppId());
        if (DormeLorConf.deviceInfo != null) {
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(DormeLorConf.deviceInfo).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
