/*
 * Binds a CommentReportDialog to its layout, storing its list view in rvList and routing
 * cancel-button clicks to its no-argument onClick(); unbind reverses both and succeeds only once.
 */
package com.garleria.base.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class CommentReportDialog_ViewBinding implements Unbinder {

    public CommentReportDialog target;

    public View cancelView;


    @UiThread
    public CommentReportDialog_ViewBinding(CommentReportDialog target) {
        // Uses the window decor view as the root, so call this only after the dialog's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentReportDialog_ViewBinding(final CommentReportDialog target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View cancelViews = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelViews;
        cancelViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // The clicked view is not forwarded, because the handler takes no arguments.
                target.onClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        CommentReportDialog target = this.target;
        // A repeat call throws here, before the nulled cancelView is dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
