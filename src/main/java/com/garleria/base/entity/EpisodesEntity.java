/*
 * One episode row, mostly filled by parsing. drama and ur have no setters and are only read, and
 * toString prints every field for logs.
 */
package com.garleria.base.entity;

/**
 * One episode of a video on one source. video_id is the video's id as a string of digits, plyer
 * the source code, drama the episode title, ur the key for third-party barrages.
 */
public class EpisodesEntity {
    public int ju_id;
    public String video_id;
    public String plyer;
    public String drama;
    public String juName;
    public String ur;

    public int getJu_id() {
        return ju_id;
    }

    public void setJu_id(int ju_id) {
        this.ju_id = ju_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPlyer() {
        return plyer;
    }

    public void setPlyer(String plyer) {
        this.plyer = plyer;
    }

    public String getDrama() {
        return drama;
    }

    public String getJuName() {
        return juName;
    }

    public void setJuName(String juName) {
        this.juName = juName;
    }

    public String getUr() {
        return ur;
    }

    @Override
    public String toString() {
        // Strings print quoted, and a null one prints as 'null', for example ur='null'.
        return "EpisodesEntity{ju_id=" + ju_id + ", video_id='" + video_id + "', plyer='" + plyer
                + "', drama='" + drama + "', juName='" + juName + "', ur='" + ur + "'}";
    }
}
