/*
 * Contract for the app's user store: login, token and user info access, login checks and logout.
 * UserManager holds one implementation and calls its init when it is registered.
 */
package com.garleria.base.aar.base.manager;

import io.reactivex.Observable;

/**
 * The app's user store, registered with {@link UserManager}.
 */
public interface IUserProxy {

    /**
     * Told of the result of {@link #login}.
     */
    interface LoginListener {
    }

    void login(String phone, String code, LoginListener loginListener);

    BaseUserInfo getUserInfo();

    String getToken();

    int getUserId();

    String getUserName();

    void init();

    boolean isLogin();

    boolean isLoginIfNotToLoginActivity();

    Observable<Boolean> isNoNeedAD();

    void loginOut();

    void refreshUserInfo();

    void setToken(String token);

    void setUserInfo(BaseUserInfo userInfo);
}
