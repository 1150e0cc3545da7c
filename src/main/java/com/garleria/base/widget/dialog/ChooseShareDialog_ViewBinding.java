/*
 * Connects a ChooseShareDialog's three clickable rows, copy, haibao and cancel, to the dialog's
 * onClick(View), and detaches them in unbind. No fields of the dialog are set here, so unbind has
 * nothing to clear on the target and only drops the reference to it and removes the listeners.
 */
package com.garleria.base.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class ChooseShareDialog_ViewBinding implements Unbinder {

    public ChooseShareDialog target;

    public View copyView;
    public View haibaoView;
    public View cancelView;


    @UiThread
    public ChooseShareDialog_ViewBinding(ChooseShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseShareDialog_ViewBinding(final ChooseShareDialog target, View source) {
        this.target = target;

        // Each required view is found under the root; a missing id fails binding at once instead
        // of leaving a null to crash later.
        View copyViews = Utils.findRequiredView(source, R.id.ll_copy, "method 'onClick'");
        this.copyView = copyViews;
        // Clicks arrive debounced: a second tap before the posted re-enable runs is ignored.
        copyViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View haibaoViews = Utils.findRequiredView(source, R.id.ll_haibao, "method 'onClick'");
        this.haibaoView = haibaoViews;
        haibaoViews.setOnClickListener(new DebouncingOnClickListener() {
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
        // Checking target first makes a repeated unbind throw before it reaches the already-nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        copyView.setOnClickListener(null);
        copyView = null;

        haibaoView.setOnClickListener(null);
        haibaoView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
