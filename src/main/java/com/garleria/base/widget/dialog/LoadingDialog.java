/*
 * Shows a small non-cancelable progress dialog with an optional message. The static start helper
 * creates and shows a new instance, while showLoading and hideLoading show or dismiss an existing
 * one. onCreate fills the message only when a title was given and sizes the window to 130 by 130
 * dp.
 */
package com.garleria.base.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garleria.base.R;

public class LoadingDialog extends Dialog {

    public String title;

    public static int dp2px(Context context, float dp) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel: 130 dp at density 1.5 gives 195.5, cast to
            // 195; if the lookup throws, dp is used unscaled.
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Shows a new instance on each call and returns it, so the caller can hide it again.
     */
    public static LoadingDialog start(Activity context, String title) {
        LoadingDialog loadingDialog = new LoadingDialog(context, title);
        loadingDialog.show();
        return loadingDialog;
    }

    public LoadingDialog(@NonNull Context context,String title) {
        super(context, R.style.movie_loading_dialog);
        this.title = title;
    }

    public void showLoading(){
        // A dialog already showing is dismissed first, so the call ends with it shown either way.
        if (isShowing()){
            dismiss();
        }
        show();
    }

    public void hideLoading(){
        if (isShowing()){
            dismiss();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.movie_dialog_loading, null);
        setContentView(view);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        // With a null title the message view keeps its layout visibility.
        if (title != null) {
            tvMessage.setText(title);
            tvMessage.setVisibility(View.VISIBLE);
        }
        // Neither back presses nor outside taps close it; hideLoading or dismiss must.
        setCancelable(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = dp2px(getContext(), 130);
        attributes.height = dp2px(getContext(), 130);
        getWindow().setAttributes(attributes);
    }
}
