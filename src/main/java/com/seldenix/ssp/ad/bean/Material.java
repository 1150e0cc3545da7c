/*
 * Holds the display material of one ad, read once from its JSON object. That covers the landing
 * type and URLs, the texts, the media URLs, the template id, and the app download details. Each
 * string field is read with optString, so a missing key does not leave it null. Only a null object
 * leaves the strings null and ldptype at 0. The image list is always non-null, and the landing URL
 * is the only field that can be changed after construction.
 */
package com.seldenix.ssp.ad.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What an ad shows and where a tap leads (ldptype 0 landing page, 1 app download, 2 deep link). */
public class Material implements Serializable {
    private int ldptype;
    private String ldp, deeplink, adm, videourl, title, desc, tempid, apkname, appPublisher, versionName,
            appIntro, permissionUrl, privacyUrl;
    private final List<String> imgurl = new ArrayList<>();

    public Material(JSONObject o) {
        // With no object, every field keeps its Java default and the image list stays empty.
        if (o == null) {
            return;
        }
        ldptype = o.optInt("ldptype");
        ldp = o.optString("ldp");
        deeplink = o.optString("deeplink");
        adm = o.optString("adm");
        videourl = o.optString("videourl");
        title = o.optString("title");
        desc = o.optString("desc");
        tempid = o.optString("tempid");
        apkname = o.optString("apkname");
        appPublisher = o.optString("appPublisher");
        versionName = o.optString("versionName");
        appIntro = o.optString("appIntro");
        permissionUrl = o.optString("permissionUrl");
        privacyUrl = o.optString("privacyUrl");
        JSONArray a = o.optJSONArray("imgurl");
        // The null test sits in the loop guard, so a missing or non-array imgurl simply skips the
        // loop instead of failing.
        for (int i = 0; a != null && i < a.length(); i++) {
            imgurl.add(a.optString(i));
        }
    }

    public int getLdptype() {
        return ldptype;
    }

    public String getLdp() {
        return ldp;
    }

    /**
     * The only setter, so ldp is the one value callers can replace after parsing.
     */
    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getAdm() {
        return adm;
    }

    /**
     * Returns the live list, so a caller's changes are seen by everyone else holding this
     * Material.
     */
    public List<String> getImgurl() {
        return imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTempid() {
        return tempid;
    }

    public String getApkname() {
        return apkname;
    }

    public String getappPublisher() {
        return appPublisher;
    }

    public String getversionName() {
        return versionName;
    }

    public String getappIntro() {
        return appIntro;
    }

    public String getpermissionUrl() {
        return permissionUrl;
    }

    public String getprivacyUrl() {
        return privacyUrl;
    }
}
