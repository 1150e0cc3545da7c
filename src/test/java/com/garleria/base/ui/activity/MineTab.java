/*
 * Static helpers for the 我的 tab tests. api builds HttpService from RetrofitManager, ok unwraps a
 * Root reply, and login puts a user into UserManager. open taps an entry of the 我的 tab and hands
 * back the intent it started.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.fragmet.MineFragment;

import io.reactivex.Observable;

import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * Test helper: a user logged in through the app's HttpService and UserManager, and the screens the
 * 我的 tab opens.
 */
public final class MineTab {
    private MineTab() {
    }

    public static HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    public static <T> T ok(Observable<Root<T>> call) {
        Root<T> root = call.blockingFirst();
        // Fails with the server's message as text unless the code is 200, and otherwise returns
        // the data.
        assertEquals(root.getMsg(), 200, root.getCode());
        return root.getData();
    }

    /** Registers the phone (or resets its password) and logs it in as the app does. */
    public static void login(String phone) {
        ApiServer server = StandIn.serve();
        // The code type here is "reg". The fixed password secret1 is the one the login call below
        // uses.
        ok(api().sendmsg(phone, 1, "reg"));
        ok(api().register(phone, server.lastCode(phone), "reg", "secret1"));
        UserManager.get().setUserInfo(ok(api().login(phone, "secret1")));
    }

    public static void tap(View view) {
        // Unlike LoginActivityTest.tap, this does not reset the click debounce flag first.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the home screen, taps 我的 and the entry; returns the screen it starts. */
    public static Intent open(int item) throws InterruptedException {
        MineFragment mine = Tabs.open(4);
        mine.getContentView().findViewById(item).performClick();
        // Returns the intent without starting the screen; callers build the activity from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
