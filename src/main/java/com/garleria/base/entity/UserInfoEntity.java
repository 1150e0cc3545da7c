package com.garleria.base.entity;

import com.garleria.base.aar.base.manager.BaseUserInfo;

/**
 * The logged-in user. user_token is the session token; vip tells whether the user is a VIP now.
 */
public class UserInfoEntity extends BaseUserInfo {
    public int user_id;
    public String user_token;
    public boolean vip;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public boolean isVip() {
        return vip;
    }
}
