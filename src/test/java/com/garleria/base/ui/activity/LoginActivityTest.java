/*
 * Drives LoginActivity under Robolectric against the ApiServer from StandIn.serve(), in password,
 * register, reset and one-key modes, and checks what UserManager and the 我的 tab show afterwards.
 * register puts users on the server through MineTab.api(). start builds the screen with the
 * protocol box ticked. login types phone and password, taps the submit view and waits for the
 * screen to finish. Every tap drains the main looper, so click handlers and the UI work they post
 * have run before any assertion. Each test uses its own phone number, and seed edits are undone in
 * finally blocks.
 */
package com.garleria.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.garleria.base.R;
import com.garleria.base.StandIn;
import com.garleria.base.aar.base.Constants;
import com.garleria.base.aar.base.WebViewActivity;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.ui.Tabs;
import com.garleria.base.ui.fragmet.MineFragment;
import com.garleria.base.utils.SystemConfigUtils;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/**
 * The account screen against the stand-in server: password login from the 我的 header,
 * register and reset with an SMS code, one-key login, the refusals, and the player's guest gate.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept so tests can read the SMS code the server issued for a phone through lastCode, and can
     * edit its seed JSON.
     */
    private static ApiServer server;

    @BeforeClass
    public static void serve() {
        server = StandIn.serve();
    }

    /** Registers a phone user on the server, outside the app. */
    static void register(String phone, String pwd) {
        // The code type "register" is sent both when asking for the SMS and when registering. ok
        // fails the test on any response code other than 200, so a phone the server refuses stops
        // the test here.
        MineTab.ok(MineTab.api().sendmsg(phone, 1, "register"));
        MineTab.ok(MineTab.api().register(phone, server.lastCode(phone), "register", pwd));
    }

    /** Taps and runs the looper; ButterKnife's debounce is reset first (a test's end drops its reset). */
    public static void tap(View view) throws Exception {
        // The static enabled flag is set back to true by reflection before every click, so a tap
        // right after an earlier one is not dropped as a repeat.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Idling runs everything queued on the main looper, which is where the click's UI changes
        // land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static LoginActivity start(Intent intent) {
        // setup() takes the screen through create, start and resume. The intent may be null, as
        // most tests here pass it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Ticked up front because with the box unticked the submit tap shows a toast and logs no
        // one in, as the last refusal test checks.
        login.protocolView.checkBox.setChecked(true);
        return login;
    }

    public static void login(LoginActivity login, String phone, String pwd) throws Exception {
        login.etPhone.setText(phone);
        login.etPwd.setText(pwd);
        tap(login.tvLogin);
        // The screen finishing is the success signal: the wait ends once the server's reply has
        // been handled and the activity has closed itself. The same submit view also sends the
        // register and reset forms.
        StandIn.await(login::isFinishing);
    }

    private void sendCode(LoginActivity login, String phone) throws Exception {
        login.etPhone.setText(phone);
        tap(login.tvSendCode);
        // Waits until the server has recorded a code for this phone, then copies that code into
        // the code field.
        StandIn.await(() -> server.lastCode(phone) != null);
        login.etCode.setText(server.lastCode(phone));
    }

    @Test
    public void passwordLoginFromTheMineHeaderShowsTheUser() throws Exception {
        register("13800000100", "secret1");
        MineFragment mine = Tabs.open(4);
        tap(mine.getContentView().findViewById(R.id.ll_user));
        // Pops the intent that the 我的 header's user row started. The screen is then built from it,
        // so it gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        login(start(intent), "13800000100", "secret1");
        assertTrue(UserManager.get().isLogin());
        assertEquals("13800000100", UserManager.get().getUserName());
        // The 我的 tab, still open behind, shows the new user without being reopened.
        assertEquals("13800000100", mine.tvName.getText().toString());
        assertEquals(View.VISIBLE, mine.tvLogout.getVisibility());
    }

    @Test
    public void registerWithAnSmsCodeLogsIn() throws Exception {
        LoginActivity login = start(null);
        // tvRegister switches the same screen into register mode, which the title text confirms.
        tap(login.tvRegister);
        assertEquals("注册", login.tvTitle.getText().toString());
        sendCode(login, "13800000101");
        // In register mode the submit tap sends phone, code and password. The screen finishing and
        // the stored user name show that it also logged in.
        login(login, "13800000101", "secret1");
        assertTrue(login.isFinishing());
        assertEquals("13800000101", UserManager.get().getUserName());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        register("13800000102", "secret1");
        LoginActivity login = start(null);
        tap(login.tvForget);
        sendCode(login, "13800000102");
        // In reset mode the password typed is the new one. Afterwards the old password gets code
        // 400 from the login call.
        login(login, "13800000102", "secret2");
        assertTrue(UserManager.get().isLogin());
        assertEquals(400, MineTab.api().login("13800000102", "secret1").blockingFirst().getCode());
    }

    @Test
    public void oneKeyLoginKeepsTheDeviceUser() throws Exception {
        LoginActivity login = start(null);
        // One-key login takes no phone. Two runs in a row must give the same nonzero user id, so
        // the second run reuses the user the first created.
        tap(login.findViewById(R.id.tv_oneKey_login));
        StandIn.await(login::isFinishing);
        int id = UserManager.get().getUserId();
        assertNotEquals(0, id);
        LoginActivity again = start(null);
        tap(again.findViewById(R.id.tv_oneKey_login));
        StandIn.await(again::isFinishing);
        assertEquals(id, UserManager.get().getUserId());
    }

    @Test
    public void refusesEmptyFieldsAWrongPasswordAndAnUntickedProtocol() throws Exception {
        register("13800000103", "secret1");
        LoginActivity login = start(null);
        // With both fields empty the toast appears without a server call, so no wait is needed.
        // The wrong-password toast below has to wait for the server's reply.
        tap(login.tvLogin);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        login.etPhone.setText("13800000103");
        login.etPwd.setText("wrong1");
        tap(login.tvLogin);
        StandIn.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // Unticking the protocol box blocks the submit even with the correct password: the screen
        // does not finish and no user is logged in.
        login.protocolView.checkBox.setChecked(false);
        login.etPwd.setText("secret1");
        tap(login.tvLogin);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.get().isLogin());
    }

    @Test
    public void guestsMustLogInToWatchWhenTheServerSaysSo() throws Exception {
        JsonObject switches = server.seed().getAsJsonObject("system").getAsJsonObject("switch");
        // The seed is shared by every test of the class, so the switch is put back in finally.
        // loadSystemConfig refetches it, and the wait confirms the app holds the new value before
        // PlayActivity is built.
        switches.addProperty("yk_site_status", false);
        try {
            SystemConfigUtils.loadSystemConfig();
            StandIn.await(() -> SystemConfigUtils.getSwitchEntity() != null && !SystemConfigUtils.getSwitchEntity().isYk_site_status());
            ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class,
                    new Intent().putExtra("movies_id", 3)).setup();
            // Built as a guest while the switch is false, PlayActivity starts LoginActivity at
            // once.
            Intent next = shadowOf(play.get()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Coming back to the play screen without having logged in makes it finish itself.
            play.pause().stop().restart();
            assertTrue(play.get().isFinishing());
        } finally {
            switches.addProperty("yk_site_status", true);
        }
    }

    @Test
    public void showsThePasswordAndOpensTheProtocol() throws Exception {
        LoginActivity login = start(null);
        assertTrue(login.etPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tapping ll_check drops the password transformation, so the text shows in the clear.
        tap(login.findViewById(R.id.ll_check));
        assertFalse(login.etPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        TextView text = (TextView) login.protocolView.getChildAt(1);
        Spanned spanned = (Spanned) text.getText();
        // The second clickable span in the protocol text opens WebViewActivity. Building that
        // activity from the captured intent shows it loads the privacy page under
        // Constants.BASE_URL.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[1].onClick(text);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(Constants.BASE_URL + "protocol/privacy.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
