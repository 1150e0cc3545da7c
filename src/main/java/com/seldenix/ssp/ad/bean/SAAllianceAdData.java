/*
 * Parses one element of the response's data array into material, monitor, price, tag code, render
 * id and result type. crequestid does not come from the JSON. It stays null until the client sets
 * it, either directly or through setCrequestid.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONObject;

import java.io.Serializable;

/** One ad of the response: its material, trackers and bid data. */
public class SAAllianceAdData implements Serializable {
    public Material material;
    /** Id of the request that showed this ad, set by the client. */
    public String crequestid;
    private Monitor monitor;
    private String price, tagCode, renderId;
    private int restype;

    public SAAllianceAdData(JSONObject o) {
        // A null element leaves material and monitor null, so callers of getMaterial and
        // getMonitor must allow for that.
        if (o == null) {
            return;
        }
        material = new Material(o.optJSONObject("material"));
        monitor = new Monitor(o.optJSONObject("monitor"));
        // isNull is true both for a missing key and for a JSON null, so in either case price stays
        // null and callers can tell "no price" apart from a price string.
        price = o.isNull("price") ? null : o.optString("price");
        tagCode = o.optString("tagCode");
        renderId = o.optString("renderId");
        restype = o.optInt("restype");
    }

    public Material getMaterial() {
        return material;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public String getPrice() {
        return price;
    }

    public String gettagCode() {
        return tagCode;
    }

    public int getRestype() {
        return restype;
    }

    public String getRenderId() {
        return renderId;
    }

    public void setCrequestid(String crequestid) {
        this.crequestid = crequestid;
    }
}
