/*
 * Shows a full-width action sheet for one comment and carries out the action the user taps. The
 * constructor stores the comment, onCreate lays out the window, and onClick does the work. Copying
 * puts the comment text on the system clipboard. Reporting passes only the comment id to a new
 * CommentReportDialog. Either way this sheet then closes.
 */
package com.garleria.base.widget.dialog;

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
import com.garleria.base.aar.base.utils.DisplayUtil;
import com.garleria.base.aar.base.utils.ToastUtils;
import com.garleria.base.entity.CommentEntity;

/**
 * Actions on a comment: tv_report copies its text, tv_jubao opens CommentReportDialog.
 */
public class CommentChooseDialog extends Dialog {
    /**
     * onClick dereferences this for both actions, so it must be non-null by the time either action
     * is tapped.
     */
    public CommentEntity comment;

    public CommentChooseDialog(@NonNull Context context, CommentEntity comment) {
        super(context, R.style.CustomStyle);
        this.comment = comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_choose);
        ButterKnife.bind(this);
        // The window attributes are edited after setContentView and then written back with
        // setAttributes, so the sheet spans the screen width and sits at the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_report) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.getComment_content()));
            ToastUtils.show("已复制");
        } else if (id == R.id.tv_jubao) {
            new CommentReportDialog(getContext(), comment.getComment_id()).show();
        }
        // This runs for every view id, so a tap on any other view also just closes the sheet. A
        // report dialog shown just before is a separate window and stays open.
        dismiss();
    }
}
