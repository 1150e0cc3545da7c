/*
 * Carries the fields of one report entry as a Serializable bean whose setters return this, so a
 * report can be filled in one chained expression such as new
 * BaseReportData().setType(t).setAppId(a). Every field starts null, and nothing is checked or
 * converted on the way in or out.
 */
package com.dormelor.sdk.event.http.databean;

import java.io.Serializable;

public class BaseReportData implements Serializable {

    public String type;//日志类型
    public String requestId;
    public String thAPPid;
    public String thAdsid;
    public String appId;
    public String adsId;
    /**
     * Width and height are kept as strings, so callers must format any numeric size before setting
     * it.
     */
    public String adW;
    public String adH;
    public String ext;
    public String getAdH() {
        return adH;
    }
    public BaseReportData setAdH(String adH) {
        this.adH = adH;
        return this;
    }

    public String getAdW() {
        return adW;
    }

    public BaseReportData setAdW(String adW) {
        this.adW = adW;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public BaseReportData setExt(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * The accessor names differ in case from the fields thAPPid and thAdsid; code that touches the
     * fields directly must use the field spelling.
     */
    public String getThAPPId() {
        return thAPPid;
    }
    public BaseReportData setThAPPId(String thAPPid) {
        this.thAPPid = thAPPid;
        return this;
    }

    public String getThAdsId() {
        return thAdsid;
    }
    public BaseReportData setThAdsId(String thAdsid) {
        this.thAdsid = thAdsid;
        return this;
    }
    public String getType() {
        return type;
    }

    public BaseReportData setType(String type) {
        this.type = type;
        return this;
    }
    public String getRequestId() {
        return requestId;
    }

    public BaseReportData setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }
    public String getAppId() {
        return appId;
    }

    public BaseReportData setAppId(String appId) {
        this.appId = appId;
        return this;
    }
    public String getAdsId() {
        return adsId;
    }

    public BaseReportData setAdsId(String adsId) {
        this.adsId = adsId;
        return this;
    }
}
