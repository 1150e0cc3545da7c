/*
 * One release offered by the server. code is a String, so comparing it with an installed numeric
 * version code needs parsing first; ver_num is only display text.
 */
package com.garleria.base.entity;

/**
 * An app version. code is the numeric version code as a string, ver_num the shown name;
 * is_force_update 1 means the update cannot be skipped.
 */
public class VersionEntity {
    public String code;
    public String ver_num;
    public String content;
    public String down_url;
    /**
     * Kept as the int the reply sends; test it against 1 rather than treating it as a boolean.
     */
    public int is_force_update;

    public String getCode() {
        return code;
    }

    public String getVer_num() {
        return ver_num;
    }

    public String getContent() {
        return content;
    }

    public String getDown_url() {
        return down_url;
    }

    public int getIs_force_update() {
        return is_force_update;
    }
}
