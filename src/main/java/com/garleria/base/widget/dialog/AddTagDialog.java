/*
 * Dialog built from dialog_add_tag whose callback only ever receives a trimmed, non-empty tag.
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
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.manager.CallBack;

/**
 * Asks for one tag and hands it to the callback.
 */
public class AddTagDialog extends Dialog {
    public EditText etText;
    public CallBack<String> callBack;

    public AddTagDialog(@NonNull Context context, CallBack<String> callBack) {
        super(context, R.style.CustomStyle);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);
        ButterKnife.bind(this);
    }

    /**
     * Confirm with blank text shows a toast and keeps the dialog open, while confirm with text
     * calls back first and then dismisses. Any other view dismisses without calling back.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String tag = etText.getText().toString().trim();
            if (tag.isEmpty()) {
                ToastUtils.show("请输入标签");
                return;
            }
            callBack.onCallBack(tag);
        }
        dismiss();
    }
}
