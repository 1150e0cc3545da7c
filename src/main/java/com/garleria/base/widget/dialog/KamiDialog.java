/*
 * Redeems a code typed into etContent with the server through cardSecret. onClick first checks
 * that the code is non-empty, then that the user is logged in, and only then sends the request. On
 * success it toasts the server message, asks UserManager to refresh the user info and closes. On
 * error it toasts the message and stays open for another try.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.http.HttpService;

/**
 * 卡密兑换: a redeem code sent with user/icode (login needed); on success the user info, with its
 * VIP time, is refreshed.
 */
public class KamiDialog extends Dialog {
    public EditText etContent;

    public KamiDialog(@NonNull Context context) {
        super(context, R.style.CustomStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kami);
        ButterKnife.bind(this);
        // This dialog sets no window width or gravity, so it keeps the size and position it gets
        // from R.style.CustomStyle and its layout.
        setCanceledOnTouchOutside(true);
    }

    public void onClick(View view) {
        // The code is read and trimmed on every click, so leading and trailing spaces are never
        // sent.
        String code = etContent.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show("请输入卡密");
            return;
        }
        // When this returns false, the click ends with no request and the dialog stays open with
        // the code kept.
        if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class).cardSecret(code)
                .compose(new HttpTransformer<>(null))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show(root.getMsg());
                        // Only the success path reaches this. It runs after the toast and before
                        // the dialog closes.
                        UserManager.get().refreshUserInfo();
                        dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
