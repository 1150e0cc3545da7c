/*
 * Two public text fields, title and pic, each with a getter and no setter.
 */
package com.garleria.base.entity;

/**
 * Invite poster config of video/system: a title and the poster picture.
 */
public class HaibaoBean {
    public String title;
    public String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
