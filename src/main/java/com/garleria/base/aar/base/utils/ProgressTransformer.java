/*
 * Wraps a stream with a dialog that is shown on subscribe and dismissed in doFinally, which runs
 * on completion, error or disposal. Both steps are posted to the UI thread, because subscription
 * may happen on another thread. A null activity gives a pass-through.
 */
package com.garleria.base.aar.base.utils;

import android.app.Activity;

import io.reactivex.ObservableTransformer;

/**
 * Shows a progress dialog from subscription until the request ends or is disposed.
 * The return type is raw on purpose: ADUtils.resetVip composes HttpTransformer&lt;Long&gt; onto an
 * Observable&lt;Root&lt;Long&gt;&gt; after it, which compiles only on a raw chain.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProgressTransformer {

    public static ObservableTransformer applyProgressBar(Activity activity) {
        if (activity == null) {
            return upstream -> upstream;
        }
        // There is one dialog holder per transformer, so two streams composed with the same
        // transformer share it.
        DialogUtils dialog = new DialogUtils();
        return upstream -> upstream
                .doOnSubscribe(d -> activity.runOnUiThread(() -> dialog.showProgress(activity, true)))
                .doFinally(() -> activity.runOnUiThread(dialog::dismissProgress));
    }
}
