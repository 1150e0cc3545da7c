/*
 * A read-only row of the user lists: video id, name, poster address and remarks text, with public
 * fields and getters only.
 */
package com.garleria.base.entity;

/**
 * A collected or watched video of the user lists.
 */
public class CollectEntity {
    public int vod_id;
    public String vod_name;
    public String vod_pic;
    public String vod_remarks;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }
}
