/*
 * One channel's id and name. It is Serializable, so it can go into an Intent or Bundle extra
 * whole.
 */
package com.garleria.base.entity;

import java.io.Serializable;

/**
 * A video category (channel tab). type_id is the id that video/get_list filters by.
 */
public class ChannelEntity implements Serializable {
    public int type_id;
    public String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
