/*
 * Each instance holds at most one dialog. showProgress dismisses the previous one first, even when
 * it then declines to show a new one for a missing or finishing activity. Both methods touch the
 * dialog, so they belong on the UI thread.
 */
package com.garleria.base.aar.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time.
 */
@SuppressWarnings("deprecation")
public class DialogUtils {
    private ProgressDialog progressDialog;

    public void showProgress(Activity activity, boolean cancelable) {
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
