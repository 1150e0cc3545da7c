/*
 * A plain barrage record with public fields and accessors, built empty for parsing or with text
 * alone for a new barrage.
 */
package com.garleria.base.entity;

/**
 * One barrage: text, time in the episode (seconds) and colour like "#FFFFFF".
 */
public class BarrageEntity {
    public String content;
    /**
     * Seconds as a float, so 12.5 falls halfway between 12 s and 13 s.
     */
    public float ju_time;
    public String txt_color;
    public int user_id;

    public BarrageEntity() {
    }

    /**
     * Leaves ju_time and user_id at 0 and txt_color null until they are set.
     */
    public BarrageEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getJu_time() {
        return ju_time;
    }

    public void setJu_time(float ju_time) {
        this.ju_time = ju_time;
    }

    public String getTxt_color() {
        return txt_color;
    }

    public void setTxt_color(String txt_color) {
        this.txt_color = txt_color;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
