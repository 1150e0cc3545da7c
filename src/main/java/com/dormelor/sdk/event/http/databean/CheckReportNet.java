/*
 * Wraps a list of CheckReportData entries with an isOpen flag kept as a String, not a boolean;
 * list stays null until set.
 */
package com.dormelor.sdk.event.http.databean;

import java.io.Serializable;
import java.util.List;

public class CheckReportNet implements Serializable {

    public String isOpen;
    public List<CheckReportData> list;


    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public List<CheckReportData> getList() {
        return list;
    }

    public void setList(List<CheckReportData> list) {
        this.list = list;
    }




}
