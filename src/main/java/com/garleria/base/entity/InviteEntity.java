/*
 * Plain record of one invited user; the public fields are filled from the reply and the getters
 * only read them back.
 */
package com.garleria.base.entity;

/**
 * A user who registered with the current user's invite code; time is seconds since the epoch.
 */
public class InviteEntity {
    public int user_id;
    public String user_nick_name;
    public long time;

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public long getTime() {
        return time;
    }
}
