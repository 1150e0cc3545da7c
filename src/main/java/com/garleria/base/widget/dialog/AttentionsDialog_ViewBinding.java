/*
 * Binds an AttentionsDialog to its layout under a root view: it sets the title, content and
 * time-cancel text views on the dialog and sends clicks from the time-cancel and confirm buttons
 * to the dialog's onClick(View). unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class AttentionsDialog_ViewBinding implements Unbinder {

    public AttentionsDialog target;

    public View timeCancelView;
    public View confirmView;


    @UiThread
    public AttentionsDialog_ViewBinding(AttentionsDialog target) {
        // The decor view is searched, so this constructor needs the dialog's content already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionsDialog_ViewBinding(final AttentionsDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

        // One lookup serves both the tvSetTime field and its click listener; castView fails
        // binding if the found view is not a TextView.
        View timeCancels = Utils.findRequiredView(source, R.id.tv_time_cancel, "field 'tvSetTime' and method 'onClick'");
        target.tvSetTime = Utils.castView(timeCancels, R.id.tv_time_cancel, "field 'tvSetTime'", TextView.class);
        this.timeCancelView = timeCancels;
        timeCancels.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View confirmViews = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        this.confirmView = confirmViews;
        confirmViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        AttentionsDialog target = this.target;
        // The check runs before anything is cleared, so a second call stops here instead of
        // dereferencing the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvSetTime = null;

        timeCancelView.setOnClickListener(null);
        timeCancelView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
