/*
 * Kept in VideoEntity's player list, and VideoEntity is Serializable, so this class must be
 * Serializable too for the whole object to be written out.
 */
package com.garleria.base.entity;

import java.io.Serializable;

/**
 * One play source of a video. count is display text (shown with setText), so it is a String.
 */
public class PlayerBean implements Serializable {
    public String code;
    public String name;
    public String count;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        // Each field is wrapped in quotes, so a null value prints as 'null' inside them.
        return "PlayerBean{code='" + code + "', name='" + name + "', count='" + count + "'}";
    }
}
