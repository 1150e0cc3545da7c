/*
 * Top-level holder of the system config reply; SerializedName maps JSON keys onto differently
 * named fields. This matters most for "switch", which is a Java keyword and cannot be a field
 * name.
 */
package com.garleria.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of video/system: {"switch":{SwitchEntity},"ad_config":{ADConfigEntity},"haibao":{HaibaoBean}}.
 */
public class SystemConfigEntity {
    /**
     * Without this mapping Gson would look for a key named switchEntity and leave the field null.
     */
    @SerializedName("switch")
    public SwitchEntity switchEntity;
    @SerializedName("ad_config")
    public ADConfigEntity adConfigEntity;
    public HaibaoBean haibao;

    public SwitchEntity getSwitchEntity() {
        return switchEntity;
    }

    public ADConfigEntity getAdConfigEntity() {
        return adConfigEntity;
    }

    public HaibaoBean getHaibao() {
        return haibao;
    }

    @Override
    public String toString() {
        return "SystemConfigEntity{switch=" + switchEntity + ", ad_config=" + adConfigEntity
                + ", haibao=" + haibao + '}';
    }
}
