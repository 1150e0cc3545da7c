/*
 * A summary of a film list: id, title, digest, poster pic and video count. Its fields are public
 * and have getters but no setters.
 */
package com.garleria.base.entity;

/**
 * A film list (user-made video list): count videos, pic is the first video's poster.
 */
public class FilmListEntity {
    public int id;
    public String title;
    public String digest;
    public String pic;
    public int count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getPic() {
        return pic;
    }

    public int getCount() {
        return count;
    }
}
