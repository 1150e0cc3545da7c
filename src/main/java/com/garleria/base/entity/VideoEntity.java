/*
 * Carries one video's descriptive text, the user's collect and follow flags and its play sources.
 * It is Serializable so the whole object, including the PlayerBean list, can be written out.
 */
package com.garleria.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A video (movie or series). collect and follow tell whether the user collected or follows it.
 */
public class VideoEntity implements Serializable {
    public int vod_id;
    public String vod_name;
    public String vod_pic;
    public String vod_class;
    public String vod_year;
    public String vod_area;
    /**
     * Score and year arrive as Strings, so sorting or comparing them as numbers needs parsing.
     */
    public String vod_score;
    public String vod_blurb;
    public String vod_remarks;
    public String vod_actor;
    /**
     * collect and follow are the only fields with setters, so the local copy can be updated after
     * a collect or follow action changes them.
     */
    public boolean collect;
    public boolean follow;
    /**
     * No initializer, so this stays null when the reply lacks it; callers must check for null
     * before iterating.
     */
    public List<PlayerBean> player;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_class() {
        return vod_class;
    }

    public String getVod_year() {
        return vod_year;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_score() {
        return vod_score;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<PlayerBean> getPlayer() {
        return player;
    }
}
