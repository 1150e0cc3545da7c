package com.garleria.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.HttpManager;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserProxyTest {

    private static <T> T ok(Observable<Root<T>> call) {
        Root<T> root = call.blockingFirst();
        assertEquals(root.getMsg(), 200, root.getCode());
        return root.getData();
    }

    @Test
    public void storedUserAndTokenSurviveARestartAndVipRemovesAds() {
        ApiServer server = StandIn.start();
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        String phone = "13900000002";
        ok(api.sendmsg(phone, 1, "reg"));
        ok(api.register(phone, server.lastCode(phone), "reg", "secret1"));
        UserInfoEntity user = ok(api.login(phone, "secret1"));

        UserManager.init(new UserProxy());
        UserManager.get().setUserInfo(user);
        HttpManager.getInstance().removeHeader("token");
        HttpManager.getInstance().removeParameter("token");
        HttpManager.getInstance().removeParameter("user_id");

        UserProxy restarted = new UserProxy();
        UserManager.init(restarted);
        assertEquals(user.getUser_token(), restarted.getToken());
        assertEquals(user.getUser_id(), restarted.getUserId());
        assertEquals(user.getUser_token(), HttpManager.getInstance().headers.get("token"));
        assertEquals(user.getUser_id(), ok(api.getUserInfo()).getUser_id());

        assertFalse(restarted.isNoNeedAD().blockingFirst());
        ok(api.resetVip());
        assertTrue(restarted.isNoNeedAD().blockingFirst());
    }
}
