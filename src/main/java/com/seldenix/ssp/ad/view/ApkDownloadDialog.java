/*
 * Builds a confirm dialog in code: a centred message above two equal-width buttons. Callers set
 * the app name and bind each button to a string resource and a listener; a click always dismisses
 * the dialog before running the listener.
 */
package com.seldenix.ssp.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks before an ad's app is downloaded; either button closes it. */
public class ApkDownloadDialog extends Dialog {
    private final TextView message;
    private final Button negative, positive;

    public ApkDownloadDialog(Activity activity) {
        super(activity);
        // Back presses and outside taps do nothing, so only the buttons close it.
        setCancelable(false);
        // 16 dp converted to pixels, for example 48 px at density 3.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(activity);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        negative = new Button(activity);
        positive = new Button(activity);
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setApkName("");
    }

    public void setApkName(String name) {
        // A null or empty name leaves out the bracketed part, so the prompt never shows empty
        // brackets.
        message.setText("是否下载应用" + (name == null || name.isEmpty() ? "" : "「" + name + "」") + "？");
    }

    public void setNegativeButton(int text, View.OnClickListener listener) {
        bind(negative, text, listener);
    }

    public void setPositiveButton(int text, View.OnClickListener listener) {
        bind(positive, text, listener);
    }

    private void bind(Button button, int text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissing first means a listener that opens another dialog or screen starts with
            // this one already closed.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
