/*
 * A dialog that shows a message and runs a Runnable on confirmation; onViewClicked handles both
 * buttons.
 */
package com.garleria.base.aar.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garleria.base.R;

/**
 * A message with 确定 and 取消; 确定 runs the given action, either button closes the dialog.
 */
public class TwoButtonDialog extends Dialog {
    public TextView tvConfirm;
    private final Runnable onConfirm;

    public TwoButtonDialog(Context context, CharSequence message, Runnable onConfirm) {
        super(context);
        this.onConfirm = onConfirm;
        // The layout has to be set before findViewById, which returns null otherwise.
        setContentView(R.layout.dialog_two_button);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        new TwoButtonDialog_ViewBinding(this);
    }

    /**
     * Confirm runs the action first and then dismisses; any other view only dismisses. onConfirm
     * must not be null.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_confirm) {
            onConfirm.run();
        }
        dismiss();
    }
}
