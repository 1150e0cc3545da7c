/*
 * Covers UserProxy through the app's screens and the HTTP API that StandIn serves. The 我的 tab
 * shows the name the server holds. Logging out wipes the user and the local history and routes
 * back home. A login stored by one proxy is restored by a new one, together with the token on
 * HttpManager. The server starts once for the class, and each test registers or logs in under its
 * own number so the accounts do not collide.
 */
package com.garleria.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.HttpManager;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.entity.HistoryEntity;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.activity.LoginActivity;
import com.garleria.base.ui.activity.LoginActivityTest;
import com.garleria.base.ui.activity.MainActivity;
import com.garleria.base.ui.activity.MineTab;
import com.garleria.base.ui.fragmet.MineFragment;

import io.reactivex.Observable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserProxyTest {

    /**
     * Runs once before any test, so all three tests share the same server data.
     */
    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    @Test
    public void theMineTabRefreshesTheUserFromTheServer() throws Exception {
        MineTab.login("13800000202");
        // Renames the user on the server before the tab opens, so the label can only show the new
        // name after a refresh from the server.
        MineTab.ok(MineTab.api().editinfo("小雨", null, null, null, null, null, null));
        MineFragment mine = Tabs.open(4);
        // The refresh arrives asynchronously, so the test waits for the label to change before
        // asserting.
        StandIn.await(() -> "小雨".equals(mine.tvName.getText().toString()));
        assertEquals("小雨", mine.tvName.getText().toString());
    }

    @Test
    public void logOutClearsTheUserAndHistoryAndBackReturnsHome() throws Exception {
        MineTab.login("13800000203");
        HistoryEntity entity = new HistoryEntity();
        entity.setVod_id(3);
        HistoryManager.addHistory(entity);
        MineFragment mine = Tabs.open(4);
        // Logging out must clear the login and the local history. It then starts LoginActivity
        // with action "loginOut", whose back press finishes it and starts MainActivity.
        LoginActivityTest.tap(mine.tvLogout);
        assertFalse(UserManager.get().isLogin());
        assertTrue(HistoryManager.getHistory().isEmpty());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("loginOut", intent.getStringExtra("action"));
        LoginActivity login = LoginActivityTest.start(intent);
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Blocks for the first response and fails with the server's message unless the code is 200;
     * otherwise it returns the payload.
     */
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
        // Registers a new account with the code the server last issued for this number, then logs
        // in to get a user that carries a token and an id.
        ok(api.sendmsg(phone, 1, "reg"));
        ok(api.register(phone, server.lastCode(phone), "reg", "secret1"));
        UserInfoEntity user = ok(api.login(phone, "secret1"));

        UserManager.init(new UserProxy());
        UserManager.get().setUserInfo(user);
        // Removing the token and user id from the shared HttpManager means the assertions after
        // the restart pass only if the new proxy puts them back from storage.
        HttpManager.getInstance().removeHeader("token");
        HttpManager.getInstance().removeParameter("token");
        HttpManager.getInstance().removeParameter("user_id");

        // A new UserProxy handed to UserManager.init acts as the restart and must load the token
        // and user id saved by the previous one.
        UserProxy restarted = new UserProxy();
        UserManager.init(restarted);
        assertEquals(user.getUser_token(), restarted.getToken());
        assertEquals(user.getUser_id(), restarted.getUserId());
        assertEquals(user.getUser_token(), HttpManager.getInstance().headers.get("token"));
        // getUserInfo returning this user shows the restored token reaches outgoing requests.
        assertEquals(user.getUser_id(), ok(api.getUserInfo()).getUser_id());

        // The first call reports that ads are needed, and after resetVip the same proxy must
        // report true, so isNoNeedAD reflects the server's current state rather than a value fixed
        // at login.
        assertFalse(restarted.isNoNeedAD().blockingFirst());
        ok(api.resetVip());
        assertTrue(restarted.isNoNeedAD().blockingFirst());
    }
}
