/*
 * Plain data holder for an ad configuration: an id, an appid, five switch and position-id pairs
 * (flow, open, insert, full, exc), a free count for exc, and a video_insert switch. Fields are
 * public and are also reachable through getters and setters that only read or write them. Nothing
 * is checked, so unset fields keep Java defaults (false, 0, null).
 */
package com.garleria.base.entity;

public class ADConfigEntity {
    /**
     * Stored as given; stays 0 until set.
     */
    public int ad_config_id;
    public String appid;
    /**
     * Each switch is a plain boolean paired with the String position id declared after it.
     */
    public boolean flow_switch;
    public String flow_pos_id;
    public boolean open_switch;
    public String open_pos_id;
    public boolean insert_switch;
    public String insert_pos_id;
    public boolean full_switch;
    public String full_pos_id;
    public boolean exc_switch;
    public String exc_pos_id;
    /**
     * No range check; zero or negative values are stored unchanged.
     */
    public int exc_free_num;
    /**
     * Unlike the other switches, this one has no matching pos_id field and only an is accessor.
     */
    public boolean video_insert_switch;

    public int getAd_config_id() {
        return ad_config_id;
    }

    public void setAd_config_id(int ad_config_id) {
        this.ad_config_id = ad_config_id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * getFlow_switch and isFlow_switch return the same field, so either accessor name reads it;
     * the open, insert, full and exc switches follow the same pattern.
     */
    public boolean getFlow_switch() {
        return flow_switch;
    }

    public boolean isFlow_switch() {
        return flow_switch;
    }

    public void setFlow_switch(boolean flow_switch) {
        this.flow_switch = flow_switch;
    }

    public String getFlow_pos_id() {
        return flow_pos_id;
    }

    public void setFlow_pos_id(String flow_pos_id) {
        this.flow_pos_id = flow_pos_id;
    }

    /**
     * Same get/is pair as flow_switch, both reading open_switch.
     */
    public boolean getOpen_switch() {
        return open_switch;
    }

    public boolean isOpen_switch() {
        return open_switch;
    }

    public void setOpen_switch(boolean open_switch) {
        this.open_switch = open_switch;
    }

    public String getOpen_pos_id() {
        return open_pos_id;
    }

    public void setOpen_pos_id(String open_pos_id) {
        this.open_pos_id = open_pos_id;
    }

    /**
     * Same get/is pair, both reading insert_switch.
     */
    public boolean getInsert_switch() {
        return insert_switch;
    }

    public boolean isInsert_switch() {
        return insert_switch;
    }

    public void setInsert_switch(boolean insert_switch) {
        this.insert_switch = insert_switch;
    }

    public String getInsert_pos_id() {
        return insert_pos_id;
    }

    public void setInsert_pos_id(String insert_pos_id) {
        this.insert_pos_id = insert_pos_id;
    }

    /**
     * Same get/is pair, both reading full_switch.
     */
    public boolean getFull_switch() {
        return full_switch;
    }

    public boolean isFull_switch() {
        return full_switch;
    }

    public void setFull_switch(boolean full_switch) {
        this.full_switch = full_switch;
    }

    public String getFull_pos_id() {
        return full_pos_id;
    }

    public void setFull_pos_id(String full_pos_id) {
        this.full_pos_id = full_pos_id;
    }

    /**
     * Same get/is pair, both reading exc_switch.
     */
    public boolean getExc_switch() {
        return exc_switch;
    }

    public boolean isExc_switch() {
        return exc_switch;
    }

    public void setExc_switch(boolean exc_switch) {
        this.exc_switch = exc_switch;
    }

    public String getExc_pos_id() {
        return exc_pos_id;
    }

    public void setExc_pos_id(String exc_pos_id) {
        this.exc_pos_id = exc_pos_id;
    }

    public int getExc_free_num() {
        return exc_free_num;
    }

    public void setExc_free_num(int exc_free_num) {
        this.exc_free_num = exc_free_num;
    }

    /**
     * The only accessor for video_insert_switch; there is no getVideo_insert_switch.
     */
    public boolean isVideo_insert_switch() {
        return video_insert_switch;
    }

    public void setVideo_insert_switch(boolean video_insert_switch) {
        this.video_insert_switch = video_insert_switch;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; String fields are wrapped in single quotes and
        // numbers and booleans are printed bare, so an unset appid prints as appid='null' and an
        // unset exc_free_num as exc_free_num=0.
        return "ADConfigEntity{" +
                "ad_config_id=" + ad_config_id +
                ", appid='" + appid + '\'' +
                ", flow_switch=" + flow_switch +
                ", flow_pos_id='" + flow_pos_id + '\'' +
                ", open_switch=" + open_switch +
                ", open_pos_id='" + open_pos_id + '\'' +
                ", insert_switch=" + insert_switch +
                ", insert_pos_id='" + insert_pos_id + '\'' +
                ", full_switch=" + full_switch +
                ", full_pos_id='" + full_pos_id + '\'' +
                ", exc_switch=" + exc_switch +
                ", exc_pos_id='" + exc_pos_id + '\'' +
                ", exc_free_num=" + exc_free_num +
                ", video_insert_switch=" + video_insert_switch +
                '}';
    }
}
