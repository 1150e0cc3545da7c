/*
 * Binds an UpdateDialog to its layout. It looks up the version and content text views and the
 * confirm and web text views by id and stores them into the dialog's fields. Taps on the last two
 * go to the dialog's single onClick, which tells them apart by view id. The two clickable views
 * are also kept here so unbind can clear their listeners.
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

public class UpdateDialog_ViewBinding implements Unbinder {
    public UpdateDialog target;
    public View viewConfirm;
    public View viewWeb;


    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target) {
        // The decor view is the search root, so the dialog's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;
        View view;

        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast; a view of another type in the layout makes castView throw.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        // Taps are debounced, so a quick double tap reaches onClick once.
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_web, "field 'tv_web' and method 'onClick'");
        target.tv_web = Utils.castView(view, R.id.tv_web, "field 'tv_web'", TextView.class);
        viewWeb = view;
        viewWeb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws; target is cleared right after so every later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNewVersion = null;
        target.tvUpdateContent = null;
        target.tvConfirm = null;
        target.tv_web = null;

        // Removing the listeners drops the anonymous listeners that capture the dialog, so the
        // views no longer keep it reachable.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewWeb.setOnClickListener(null);
        viewWeb = null;
    }
}
