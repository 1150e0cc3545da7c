/*
 * Implements the user proxy by caching the profile and token in memory, backed by the SPUtils keys
 * "UserInfo" and "token". It keeps HttpManager's token header and its token and user_id parameters
 * in step with them, and it treats being logged in as having a non-empty token. init restores
 * state at start-up, and setToken and setUserInfo record a login. refreshUserInfo fetches the
 * profile again, and loginOut wipes all of it, clears history, posts UserInfoChanged and opens the
 * login screen.
 */
package com.garleria.base.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.garleria.base.aar.base.http.HttpManager;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.ActivityStackManager;
import com.garleria.base.aar.base.manager.BaseUserInfo;
import com.garleria.base.aar.base.manager.IUserProxy;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.Utils;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.event.LoginEvent;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.activity.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserProxy implements IUserProxy {

    public UserInfoEntity userInfo;

    public String token;

    public UserProxy() {
    }


    /**
     * 登录
     *
     * @param phone
     * @param code
     */
    @Override
    public void login(String phone, String code, LoginListener loginListener) {
    }


    /**
     * 获取用户资料
     *
     * @return
     */
    @Override
    public UserInfoEntity getUserInfo() {
        // Storage is read only when no profile is cached. Gson returns null for empty JSON, so
        // getUserId and getUserName check isLogin first.
        if (userInfo == null) {
            String userInfoJson = SPUtils.getInstance().getString("UserInfo");
            userInfo = new Gson().fromJson(userInfoJson, UserInfoEntity.class);
        }
        return userInfo;

    }

    /**
     * 获取token
     *
     * @return
     */
    @Override
    public String getToken() {
        // After logout the token is "", so each call reads storage again and picks up any token
        // saved since.
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString("token");
        }
        return token;
    }

    @Override
    public int getUserId() {
        // When logged out the id is 0 and the name is empty.
        if (isLogin()) {
            return getUserInfo().getUser_id();
        }
        return 0;
    }

    @Override
    public String getUserName() {
        return isLogin() ? getUserInfo().getUser_name() : "";
    }

    /**
     * 登录初始化
     */
    @Override
    public void init() {
        // Both caches are loaded first so the token field is filled before the check below. The
        // platform header is added in every case, but token and user_id only when a token exists.
        getUserInfo();
        getToken();
        HttpManager.getInstance().addHeader("CLIENT-PLATFORM", "android");
        if (!TextUtils.isEmpty(token)) {
            HttpManager.getInstance().addHeader("token", token);
            HttpManager.getInstance().addParameter("token", token);

            HttpManager.getInstance().addParameter("user_id", String.valueOf(getUserId()));
        }
    }

    /**
     * 是否登录
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());

    }

    @Override
    public boolean isLoginIfNotToLoginActivity() {
        // The login screen is opened from the current top activity. The state is then checked
        // again, and it is still false right after the launch because login completes later.
        if (!isLogin()) {
            Context topActivity = ActivityStackManager.getInstance().getTopActivity();
            topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
        }
        return isLogin();
    }

    /**
     * 无需广告
     */
    @Override
    public Observable<Boolean> isNoNeedAD() {
        // This checks login through UserManager; logged-out users get false without a request.
        // Otherwise the data field of the isvip response is emitted.
        if (!UserManager.get().isLogin()) {
            return Observable.just(false);
        }
        return RetrofitManager.getInstance().create(HttpService.class)
                .isvip()
                .map(new Function<Root<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Root<Boolean> booleanRoot) throws Exception {
                        return booleanRoot.getData();
                    }
                });
    }

    /**
     * 登出
     */
    @Override
    public void loginOut() {
        // Request state, stored values and fields are all cleared before the event is posted, so
        // listeners see the logged-out state.
        HttpManager.getInstance().removeHeader("token");
        HttpManager.getInstance().removeParameter("token");
        HttpManager.getInstance().removeParameter("user_id");
        SPUtils.getInstance().put("UserInfo", "");
        SPUtils.getInstance().put("token", "");
        token = "";
        userInfo = null;

        HistoryManager.clear();

        EventBus.getDefault().post(new LoginEvent.UserInfoChanged());

        // The "action" extra marks this launch of the login screen as coming from logout.
        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
        intent.putExtra("action", "loginOut");
        ActivityStackManager.getInstance().getTopActivity().startActivity(intent);
    }

    /**
     * 刷新用户资料
     */
    @Override
    public void refreshUserInfo() {
        if (!isLogin()) return;
        // The request is subscribed on the IO scheduler. On success the profile goes through
        // setUserInfo, which updates storage, request parameters and listeners.
        RetrofitManager.getInstance().create(HttpService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> data) {
                        setUserInfo(data.getData());
                    }
                });
    }


    /**
     * 设置token
     *
     * @param token
     */
    @Override
    public void setToken(String token) {
        // The token is set on the header and the parameter and persisted, with no emptiness check.
        this.token = token;
        HttpManager.getInstance().addHeader("token", token);
        HttpManager.getInstance().addParameter("token", token);
        SPUtils.getInstance().put("token", token);
    }

    /**
     * 设置用户资料
     *
     * @param baseUserInfo
     */
    @Override
    public void setUserInfo(BaseUserInfo baseUserInfo) {

        // The argument must be a UserInfoEntity. The token is replaced only when the profile
        // carries a non-empty one; otherwise the current token is kept and added again as a
        // parameter below.
        userInfo = (UserInfoEntity) baseUserInfo;

        if (!TextUtils.isEmpty(userInfo.getUser_token())) {
            setToken(userInfo.getUser_token());
        }
        SPUtils.getInstance().put("UserInfo", new Gson().toJson(userInfo));

        HttpManager.getInstance().addParameter("token", token);
        HttpManager.getInstance().addParameter("user_id", String.valueOf(userInfo.getUser_id()));

        EventBus.getDefault().post(new LoginEvent.UserInfoChanged());
    }
}
