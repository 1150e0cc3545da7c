/*
 * Binds a TextDialog to its layout. It finds the content and title text views by id and stores
 * them into the dialog's fields. Taps on the confirm view are sent to the dialog's onClick, and
 * that view is kept here so unbind can remove its listener.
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

public class TextDialog_ViewBinding implements Unbinder {
    public TextDialog target;
    public View viewConfirm ;


    @UiThread
    public TextDialog_ViewBinding(TextDialog target) {
        // The dialog window's decor view is the search root, so setContentView must have run first
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextDialog_ViewBinding(final TextDialog target, View source) {
        this.target = target;

        View view;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
        // The confirm view is only wired for clicks and is not stored into any dialog field.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewConfirm = view  ;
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
        TextDialog target = this.target;
        // Unbinding twice throws; clearing target first makes every later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvContent = null;
        target.txtTitle = null;


        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

    }
}
