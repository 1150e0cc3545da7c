/*
 * Binds a ChooseSexDialog to its layout by storing its list view and wiring the cancel button to
 * the dialog's no-argument onClick(); unbind undoes both and succeeds at most once.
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

public class ChooseSexDialog_ViewBinding implements Unbinder {

    public ChooseSexDialog target;

    public View cancelView;


    @UiThread
    public ChooseSexDialog_ViewBinding(ChooseSexDialog target) {
        // Searches the window's decor view, which holds the dialog's content only after it has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseSexDialog_ViewBinding(final ChooseSexDialog target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View cancelViews = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelViews;
        cancelViews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // The handler takes no argument, so the clicked view is not passed on here.
                target.onClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        ChooseSexDialog target = this.target;
        // A second unbind throws here, before the nulled cancelView could be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
