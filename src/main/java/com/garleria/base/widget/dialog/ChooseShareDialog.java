/*
 * Share sheet whose clicks first dismiss it and then act. The copy choice fetches the invite code
 * and puts a text on the clipboard. The poster choice leaves all the work to the caller's
 * callback. Nothing is fetched until a choice is made.
 */
package com.garleria.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.aar.base.http.HttpObserver;
import com.garleria.base.aar.base.http.HttpTransformer;
import com.garleria.base.aar.base.http.RetrofitManager;
import com.garleria.base.aar.base.http.Root;
import com.garleria.base.aar.base.manager.UserManager;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.http.HttpService;
import com.garleria.base.manager.CallBack;

/**
 * Bottom sheet of share choices: copy the invite text (with the user's invite code), or a poster,
 * which the caller makes in the callback.
 */
public class ChooseShareDialog extends Dialog {
    /**
     * Raw CallBack invoked with null for the poster choice; when it is unset, that choice only
     * dismisses.
     */
    public CallBack callBack;

    public ChooseShareDialog(@NonNull Activity activity) {
        super(activity, R.style.CustomStyle);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_share);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    public void onClick(View view) {
        int id = view.getId();
        // Dismissing comes before either action, so the request and the callback both run with the
        // dialog already closed.
        dismiss();
        if (id == R.id.ll_copy) {
            copyInvite();
        } else if (id == R.id.ll_haibao && callBack != null) {
            callBack.onCallBack(null);
        }
    }

    private void copyInvite() {
        // A false result ends the copy with no request.
        if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        // Read once here and used in the callback, which runs after the dialog is dismissed.
        final Context context = getContext();
        RetrofitManager.getInstance().create(HttpService.class)
                .invite_code()
                .compose(new HttpTransformer<Root<String>>(null))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        // The clipboard text joins the app name, a fixed phrase and the code
                        // returned as data.
                        String text = context.getString(R.string.app_name) + " 海量影视免费看，注册填写邀请码：" + root.getData();
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Replaces the primary clip; "invite" is only the clip's label.
                        clipboard.setPrimaryClip(ClipData.newPlainText("invite", text));
                        ToastUtils.show("已复制到剪贴板");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The base error handling runs first, then the message is also shown as a
                        // toast.
                        super.onError(code, msg);
                        ToastUtils.show(msg);
                    }
                });
    }
}
