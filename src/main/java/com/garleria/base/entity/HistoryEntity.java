/*
 * Watch history kept through LitePal. Extending LitePalSupport lets a row be saved, updated or
 * deleted from the object itself, with the private fields as columns. Setters fill a row before it
 * is saved, and getters read it back; actor, vod_class and vod_remarks are stored but have no
 * getters here.
 */
package com.garleria.base.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A watch-history row kept in the local database. end_time is the watched position and
 * release_time the rest of the episode (ms); keepHistoryTime is when it was saved.
 */
public class HistoryEntity extends LitePalSupport {
    private int vod_id;
    private String name;
    private String pic;
    private String actor;
    private String vod_class;
    private String vod_remarks;
    private String player;
    private String drama;
    private long end_time;
    /**
     * Together with end_time, this adds up to the episode length. Example: 600000 ms watched of a
     * 2700000 ms episode leaves a release_time of 2100000.
     */
    private long release_time;
    private long keepHistoryTime;

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setVod_class(String vod_class) {
        this.vod_class = vod_class;
    }

    public void setVod_remarks(String vod_remarks) {
        this.vod_remarks = vod_remarks;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getDrama() {
        return drama;
    }

    public void setDrama(String drama) {
        this.drama = drama;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public long getKeepHistoryTime() {
        return keepHistoryTime;
    }

    public void setKeepHistoryTime(long keepHistoryTime) {
        this.keepHistoryTime = keepHistoryTime;
    }
}
