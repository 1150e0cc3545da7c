/*
 * Collects a line of text from the user and hands it to whoever set onCommentBack. The window is a
 * full-width bottom sheet that opens the soft keyboard and resizes for it; isBarrage only changes
 * the hint. Every click goes through onClick. A view other than the submit button is treated as an
 * emoji TextView, and its text is inserted. Submit checks the input, calls back and closes.
 */
package com.garleria.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.garleria.base.R;
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.manager.CallBack;

/**
 * Bottom input for a comment or, with isBarrage, a barrage. The emoji row (tv_1..tv_8, shown by
 * the emoji icon) inserts at the cursor; submit hands the trimmed text to the callback.
 */
public class CommentsDialog extends Dialog {
    public EditText etComments;
    public LinearLayoutCompat llEmoji;
    public ImageView ivEmoji;
    public boolean isBarrage;
    /**
     * This is optional. When it is null, a valid submit still closes the dialog and the text is
     * dropped.
     */
    public CallBack<String> onCommentBack;

    public CommentsDialog(@NonNull Context context, boolean isBarrage) {
        super(context, R.style.CustomStyle);
        this.isBarrage = isBarrage;
    }

    public void setOnCommentBack(CallBack<String> onCommentBack) {
        this.onCommentBack = onCommentBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comments);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // STATE_VISIBLE raises the keyboard as the dialog appears, and ADJUST_RESIZE shrinks the
        // window so the input stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);

        etComments.setHint(isBarrage ? "发个友善的弹幕见证当下" : "写下你的评论");
        // The icon's selected state doubles as the toggle. The first tap selects it and shows
        // llEmoji; the second hides the row with GONE, so the row then takes no space.
        ivEmoji.setOnClickListener(v -> {
            ivEmoji.setSelected(!ivEmoji.isSelected());
            llEmoji.setVisibility(ivEmoji.isSelected() ? View.VISIBLE : View.GONE);
        });
    }

    public void onClick(View view) {
        if (view.getId() != R.id.tv_submit) {
            // getSelectionStart can be -1 when the field has no selection, and Math.max then
            // inserts at the start. The cast requires every non-submit view routed here to be a
            // TextView.
            etComments.getText().insert(Math.max(etComments.getSelectionStart(), 0), ((TextView) view).getText());
            return;
        }
        // Because of the trim, input of only spaces counts as empty and is refused. The callback
        // receives the trimmed text.
        String text = etComments.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入内容");
            return;
        }
        if (onCommentBack != null) {
            onCommentBack.onCallBack(text);
        }
        dismiss();
    }
}
