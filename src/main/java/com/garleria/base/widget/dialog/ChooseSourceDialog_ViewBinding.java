/*
 * Binds a ChooseSourceDialog to its layout by putting the list view in its rvList field and wiring
 * the cancel button to its no-argument onClick(), which dismisses the dialog.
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

public class ChooseSourceDialog_ViewBinding implements Unbinder {

    public ChooseSourceDialog target;

    public View cancelView;


    @UiThread
    public ChooseSourceDialog_ViewBinding(ChooseSourceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseSourceDialog_ViewBinding(final ChooseSourceDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks that the view is a RecyclerView and fails binding
        // otherwise.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View cancelViews = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelViews;
        cancelViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Going through the dialog's onClick means dismiss() runs, which also removes the
                // dialog's play callback.
                target.onClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        ChooseSourceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes a second unbind throw above.
        this.target = null;

        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
