/*
 * Wires a ShareInviteDialog to its views. The one-argument constructor searches the dialog
 * window's decor view, and the two-argument one looks up the code image and the container by id
 * and stores them into the dialog's fields. Taps on the save and close icons are routed to the
 * dialog's single onClick. Both click views are also kept here so unbind can detach their
 * listeners later.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class ShareInviteDialog_ViewBinding implements Unbinder {
    public ShareInviteDialog target;

    public View viewIvSave;
    public View viewIvClose;

    @UiThread
    public ShareInviteDialog_ViewBinding(ShareInviteDialog target) {
        // The decor view is the root of whatever setContentView installed, so the content must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareInviteDialog_ViewBinding(final ShareInviteDialog target, View source) {
        this.target = target;


        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", LinearLayoutCompat.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
        viewIvSave = view;
        // The debouncing listener ignores further taps until the main thread has run the re-enable
        // step posted after the first one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareInviteDialog target = this.target;
        // A second unbind is rejected rather than ignored; target is nulled on the next line so
        // this check fires on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCode = null;
        target.clContainer = null;

        // The listeners are removed because the anonymous listeners capture the dialog, and the
        // views would otherwise keep it reachable.
        viewIvSave.setOnClickListener(null);
        viewIvSave = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
