package com.dormelor.sdk.event.http.databean;

import java.io.Serializable;
import java.util.List;

/** One tracking event of a sub-ad: its type and the links to call for it. */
public class ItemEventType implements Serializable {
    public String type;
    public List<String> urls;
}
