/*
 * Connects a CommentChooseDialog's report, jubao and cancel views to the dialog's onClick(View)
 * and detaches them in unbind. The dialog gets no view fields from here, so unbind only drops its
 * reference to the dialog and removes the three listeners; a second unbind throws.
 */
package com.garleria.base.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class CommentChooseDialog_ViewBinding implements Unbinder {

    public CommentChooseDialog target;

    public View reportView;
    public View jubaoView;
    public View cancelView;


    @UiThread
    public CommentChooseDialog_ViewBinding(CommentChooseDialog target) {
        // The window's decor view is the search root, so the dialog's layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentChooseDialog_ViewBinding(final CommentChooseDialog target, View source) {
        this.target = target;

        View reportViews = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        this.reportView = reportViews;
        // All three listeners forward the clicked view, so the single handler receives whichever
        // of the three was tapped, and each tap is debounced.
        reportViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View jubaoViews = Utils.findRequiredView(source, R.id.tv_jubao, "method 'onClick'");
        this.jubaoView = jubaoViews;
        jubaoViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View cancelViews = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelViews;
        cancelViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        // This check keeps the listener removal below from running on views that are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        reportView.setOnClickListener(null);
        reportView = null;

        jubaoView.setOnClickListener(null);
        jubaoView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
