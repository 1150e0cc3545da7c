/*
 * Base type for every tracking URL; subclasses exist only to keep the typed lists distinct.
 * Tracker.list is the single parser that all of those lists go through.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A tracking URL from the ad response ({url, sdkid}); each monitor event has its own subclass. */
public class Tracker implements Serializable {
    public String url = "";
    public String sdkid = "";

    public String getUrl() {
        return url;
    }

    public String getSdkid() {
        return sdkid;
    }

    static <T extends Tracker> List<T> list(JSONArray array, Supplier<T> make) {
        List<T> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            T t = make.get();
            // An element may be a plain string or an object. The string "x" gives url "x" and an
            // empty sdkid. The object {url:"x", sdkid:"1"} sets both fields. An object without url
            // gives an empty url.
            t.url = o == null ? array.optString(i) : o.optString("url");
            t.sdkid = o == null ? "" : o.optString("sdkid");
            list.add(t);
        }
        return list;
    }
}
