/*
 * Robolectric tests of the tab that Tabs.open(4) returns as a MineFragment, first with no user and
 * then after logging in through the HTTP API. Every tap on an entry is checked by reading the next
 * activity the application shadow recorded as started. The logged-in test ends by logging out, so
 * the header is back to its logged-out state when it finishes.
 */
package com.garleria.base.ui.fragmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.activity.AskMovieActivity;
import com.garleria.base.ui.activity.CollectedActivity;
import com.garleria.base.ui.activity.DownloadActivity;
import com.garleria.base.ui.activity.HistoryActivity;
import com.garleria.base.ui.activity.LoginActivity;
import com.garleria.base.ui.activity.MessageCenterActivity;
import com.garleria.base.ui.activity.MyFilmListActivity;
import com.garleria.base.widget.dialog.KamiDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 我的 tab: the user header or the login entry, the entries to the user's screens, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Application whose shadow records every activity started by the fragment's taps.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test, so the HTTP calls and the fragment's own loads have a server to
     * reach.
     */
    @BeforeClass
    public static void serve() {
        StandIn.serve();
    }

    /**
     * Clicks the view with the given id and returns the class name of the next recorded activity
     * start. Robolectric removes each start from its queue as it is read, so repeated calls see
     * repeated starts in order. If the click started nothing, the result is null and the chained
     * call throws.
     */
    private String tap(MineFragment mine, int id) {
        mine.getContentView().findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTheHeaderAndUserEntriesLeadToLogin() throws Exception {
        // No user has been set at this point, so the header shows the login prompt and the logout
        // entry is hidden.
        MineFragment mine = Tabs.open(4);
        assertEquals("点击登录", mine.tvName.getText().toString());
        assertEquals(View.GONE, mine.tvLogout.getVisibility());
        assertEquals(LoginActivity.class.getName(), tap(mine, R.id.ll_user));
        assertEquals(LoginActivity.class.getName(), tap(mine, R.id.item_collect));
        // History opens directly while logged out, unlike collect, which is sent to login like the
        // header.
        assertEquals(HistoryActivity.class.getName(), tap(mine, R.id.item_history));
    }

    @Test
    public void loggedInTheHeaderShowsVipAndTheEntriesOpenTheirScreens() throws Exception {
        HttpService api = RetrofitManager.getInstance().create(HttpService.class);
        // An empty second argument registers or logs in "t4-mine" with no invite code. Storing the
        // result in UserManager makes the fragment build its logged-in header.
        UserInfoEntity user = api.nloginreg("t4-mine", "").blockingFirst().getData();
        UserManager.get().setUserInfo(user);
        // The VIP end comes back in seconds, which is why it is multiplied by 1000 before it
        // becomes a Date below.
        long vipEnd = api.resetVip().blockingFirst().getData();
        MineFragment mine = Tabs.open(4);
        // The VIP line is filled in asynchronously, so the test waits until it starts with "VIP"
        // before comparing texts.
        StandIn.await(() -> mine.tvVip.getText().toString().startsWith("VIP"));
        assertEquals(user.getUser_nick_name(), mine.tvName.getText().toString());
        // The expected date uses the pattern yyyy-MM-dd with the default locale, so it matches
        // only if the fragment formats the end the same way.
        assertEquals("VIP 到期：" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(vipEnd * 1000)),
                mine.tvVip.getText().toString());

        // The screens and ids are parallel arrays: each id at index i must start the screen at the
        // same index.
        Class<?>[] screens = {CollectedActivity.class, MessageCenterActivity.class, DownloadActivity.class,
                MyFilmListActivity.class, AskMovieActivity.class};
        int[] ids = {R.id.item_collect, R.id.item_message, R.id.item_download, R.id.item_film_list, R.id.item_ask};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(mine, ids[i]));
        }
        // This entry opens a dialog rather than an activity, so it is checked through the latest
        // shown dialog.
        mine.getContentView().findViewById(R.id.item_kami).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof KamiDialog);

        // Logging out starts LoginActivity with action "loginOut" and resets the header in place,
        // without reopening the tab.
        mine.tvLogout.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("loginOut", login.getStringExtra("action"));
        assertEquals("点击登录", mine.tvName.getText().toString());
        assertEquals(View.GONE, mine.tvLogout.getVisibility());
    }
}
