package com.dormelor.sdk.event.http.databean;

/** One entry of a reward ad's ext_config. */
public class ItemKeyValue {
    public String key;
    public String value;
}
