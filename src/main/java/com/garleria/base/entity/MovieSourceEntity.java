/*
 * Holds one selectable stream; name and url come from the reply, while checked has a setter but no
 * getter, so callers read the field directly.
 */
package com.garleria.base.entity;

/**
 * One clarity of an episode: its name (e.g. "1080P") and stream url. checked is local only.
 */
public class MovieSourceEntity {
    public String name;
    public String url;
    public boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
