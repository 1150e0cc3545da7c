/*
 * Account record that adds the logged-in user's fields to BaseUserInfo. Every value is a public
 * field filled from the reply and read through getters; there are no setters.
 */
package com.garleria.base.entity;

import com.garleria.base.aar.base.manager.BaseUserInfo;

/**
 * The logged-in user. user_token is the session token; vip tells whether the user is a VIP now,
 * vip_end (seconds) until when.
 */
public class UserInfoEntity extends BaseUserInfo {
    public int user_id;
    public String user_token;
    /**
     * vip and vip_end are separate fields, so the current-VIP flag and the end time can disagree
     * if only one of them is updated.
     */
    public boolean vip;
    public String user_name;
    public String user_nick_name;
    public String user_portrait;
    public String sex;
    public String city;
    /**
     * A long of seconds, not milliseconds, so it needs multiplying by 1000 before use with
     * millisecond clocks.
     */
    public long vip_end;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public boolean isVip() {
        return vip;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public long getVip_end() {
        return vip_end;
    }
}
