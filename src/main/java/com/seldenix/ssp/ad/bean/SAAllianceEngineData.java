/*
 * Wraps the server's reply object: the message text, plus one SAAllianceAdData for each element of
 * the data array.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The ad server's answer: the ads, or null with the server's message. */
public class SAAllianceEngineData {
    private final String message;
    private List<SAAllianceAdData> data;

    public SAAllianceEngineData(JSONObject o) {
        message = o.optString("message");
        JSONArray a = o.optJSONArray("data");
        // data stays null when the reply has no data array, while an empty array gives an empty
        // list, so callers must tell these two cases apart.
        if (a != null) {
            data = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                data.add(new SAAllianceAdData(a.optJSONObject(i)));
            }
        }
    }

    public List<SAAllianceAdData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
