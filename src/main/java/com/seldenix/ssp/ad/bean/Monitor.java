/*
 * Splits an ad's monitor object into four typed tracker lists (pa, ca, nurl, lurl), a plain string
 * list from ldpca, and the nested advml event set. A null object is treated as empty, so every
 * list is non-null and advml always exists. The lists are built once here, and the getters return
 * them live, not as copies.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The tracking URLs of an ad: impressions, clicks, landing page, bid win/loss and the events. */
public class Monitor implements Serializable {
    private final List<Pa> pa;
    private final List<Ca> ca;
    private final List<Nurl> nurl;
    private final List<Lurl> lurl;
    private final List<String> ldpca = new ArrayList<>();
    private final Advml advml;

    public Monitor(JSONObject o) {
        if (o == null) {
            o = new JSONObject();
        }
        pa = Tracker.list(o.optJSONArray("pa"), Pa::new);
        ca = Tracker.list(o.optJSONArray("ca"), Ca::new);
        nurl = Tracker.list(o.optJSONArray("nurl"), Nurl::new);
        lurl = Tracker.list(o.optJSONArray("lurl"), Lurl::new);
        // Each ldpca element is read with optString, so these entries stay plain strings rather
        // than Tracker objects.
        JSONArray a = o.optJSONArray("ldpca");
        for (int i = 0; a != null && i < a.length(); i++) {
            ldpca.add(a.optString(i));
        }
        // optJSONObject yields null when advml is absent, and Advml turns that into an empty event
        // set.
        advml = new Advml(o.optJSONObject("advml"));
    }

    public List<Pa> getPa() {
        return pa;
    }

    public List<Ca> getCa() {
        return ca;
    }

    public List<Nurl> getNurl() {
        return nurl;
    }

    public List<Lurl> getLurl() {
        return lurl;
    }

    public List<String> getLdpca() {
        return ldpca;
    }

    public Advml getAdvml() {
        return advml;
    }
}
