/*
 * Runs the sign-in screen as a small state machine on mode, which setMode uses to swap titles,
 * button labels and whether the code row and forget link show. Every click goes through onClick.
 * Navigation and mode changes work at any time, but submitting and one-key login first require the
 * protocol view to be ticked. submit checks the fields, and in modes 1 and 2 calls register with
 * the SMS code before logging in with the same phone and password. Every login path ends in login,
 * which stores the user and closes the screen.
 */
package com.garleria.base.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garleria.base.R;
import com.garleria.base.aar.base.BaseActivity;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.ProgressTransformer;
import com.garleria.base.aar.base.utils.SPUtils;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.UserInfoEntity;
import com.garleria.base.http.HttpService;
import com.garleria.base.widget.ProtocolView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The sign-in screen that {@link com.garleria.base.manager.UserProxy} opens when a job needs a
 * user. Modes: 0 password login, 1 register and 2 reset password, both with an SMS code; or
 * one-key login by device id. Each needs the protocol ticked and ends with the user in UserManager.
 */
public class LoginActivity extends BaseActivity {
    public ImageView imgBack;
    public TextView tvForget;
    public TextView tvRegister;
    public ProtocolView protocolView;
    public EditText etPhone;
    public EditText etPwd;
    public CheckBox checkboxPwd;
    public TextView tvTitle;

    public TextView tvLogin;
    public View llCode;
    public EditText etCode;
    public TextView tvSendCode;
    /**
     * Holds 0, 1 or 2. setMode indexes three-element arrays with it, so any other value throws.
     */
    public int mode;

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        hideActionBar();
        tvLogin = findViewById(R.id.tv_login);
        llCode = findViewById(R.id.ll_code);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(v -> sendCode());
        // Shows the password as plain text while the box is checked, and puts the cursor back at
        // the end after the switch.
        checkboxPwd.setOnCheckedChangeListener((box, show) -> {
            etPwd.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.length());
        });
        // The screen always opens in password login.
        setMode(0);
    }

    @Override
    public void loadData() {
    }

    public void setMode(int mode) {
        this.mode = mode;
        tvTitle.setText(new String[]{"登录", "注册", "找回密码"}[mode]);
        tvLogin.setText(new String[]{"登录", "注册", "重置密码"}[mode]);
        tvRegister.setText(mode == 0 ? "注册账号" : "返回登录");
        tvForget.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // Mode 0 hides the SMS code row, because register and reset both need it and login does
        // not.
        llCode.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        etPwd.setHint(mode == 2 ? "请输入新密码" : "请输入密码");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.tv_forget) {
            setMode(2);
        } else if (id == R.id.tv_register) {
            setMode(mode == 0 ? 1 : 0);
        } else if (id == R.id.ll_check) {
            checkboxPwd.toggle();
        } else if (!protocolView.isChecked()) {
            ToastUtils.show("请先阅读并同意用户协议和隐私政策");
        } else if (id == R.id.tv_login) {
            submit();
        } else if (id == R.id.tv_oneKey_login) {
            // One-key login sends only the device id, with null as the second argument.
            login(api().nloginreg(deviceId(), null));
        }
    }

    /**
     * Leaves the code modes first. Opened by a log out, back goes to the home screen and closes
     * the screens above it.
     */
    @Override
    public void onBackPressed() {
        if (mode != 0) {
            setMode(0);
        } else if ("loginOut".equals(getIntent().getStringExtra("action"))) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private HttpService api() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // The mode is also sent as a number. Mode 1 sends the type register and mode 2 sends
        // forget, the same strings submit passes to register.
        api().sendmsg(phone, mode, mode == 1 ? "register" : "forget")
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show(root.getMsg());
                        // The button is disabled so no second code can be asked for during the
                        // countdown.
                        tvSendCode.setEnabled(false);
                        // Emits 0 to 59 once a second, starting at once, so the label runs from
                        // 60s down to 1s. On completion the button is enabled and relabelled.
                        // Binding to DESTROY ends the timer when the screen is destroyed, so it
                        // never writes to a destroyed view.
                        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(LoginActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(i -> tvSendCode.setText((60 - i) + "s"), e -> {
                                }, () -> {
                                    tvSendCode.setEnabled(true);
                                    tvSendCode.setText("获取验证码");
                                });
                    }
                });
    }

    /**
     * Logs in with phone and password; in the code modes it first registers or sets the new
     * password.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Phone and password are checked in every mode; the code is checked only in modes 1 and 2.
        if (phone.isEmpty() || pwd.isEmpty()) {
            ToastUtils.show("请输入手机号和密码");
        } else if (mode == 0) {
            login(api().login(phone, pwd));
        } else if (code.isEmpty()) {
            ToastUtils.show("请输入验证码");
        } else {
            api().register(phone, code, mode == 1 ? "register" : "forget", pwd)
                    .compose(new HttpTransformer<>(this))
                    .subscribe(new HttpObserver<String>(this) {
                        @Override
                        public void onSuccess(Root<String> root) {
                            ToastUtils.show(root.getMsg());
                            // After a successful register or reset, the same phone and password
                            // log in straight away.
                            login(api().login(phone, pwd));
                        }
                    });
        }
    }

    @SuppressWarnings("unchecked")
    private void login(Observable<Root<UserInfoEntity>> request) {
        // Password login, one-key login and login after registering all share this chain. On
        // success the returned user goes into UserManager before finish, so the screen that opened
        // this one finds the user set.
        request.compose(new HttpTransformer<>(this))
                .compose(ProgressTransformer.applyProgressBar(this))
                .subscribe(new HttpObserver<UserInfoEntity>(this) {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> root) {
                        UserManager.get().setUserInfo(root.getData());
                        ToastUtils.show(root.getMsg());
                        finish();
                    }
                });
    }

    /**
     * ANDROID_ID, or else an id made once for this installation.
     */
    private String deviceId() {
        // A null or empty ANDROID_ID falls back to a random UUID saved under uuid, so later calls
        // on this installation return the same value.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getInstance().getString("uuid");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                SPUtils.getInstance().put("uuid", id);
            }
        }
        return id;
    }
}
