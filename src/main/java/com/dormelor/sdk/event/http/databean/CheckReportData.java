/*
 * Holds one package check result: a package name, an int status and a URL scheme id, carried
 * inside CheckReportNet's list.
 */
package com.dormelor.sdk.event.http.databean;

import java.io.Serializable;

public class CheckReportData implements Serializable {

    public String packageName;
    /**
     * Stays 0 until a value is set.
     */
    public int status;
    public String urlSchemeId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrlSchemeId() {
        return urlSchemeId;
    }

    public void setUrlSchemeId(String urlSchemeId) {
        this.urlSchemeId = urlSchemeId;
    }
}
