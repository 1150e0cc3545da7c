/*
 * Binds a ChooseAddressDialog to its layout: it stores the text views tv1 and tv2 and the list on
 * the dialog, and routes clicks on tv1, tv2 and the tv_dialog_confirm button to one handler,
 * onClick(View). Views are looked up under the given root, so the layout must be in place before
 * binding. unbind reverses every step and succeeds only once.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class ChooseAddressDialog_ViewBinding implements Unbinder {

    public ChooseAddressDialog target;

    public View tv1View;
    public View tv2View;
    public View confirmView;


    @UiThread
    public ChooseAddressDialog_ViewBinding(ChooseAddressDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAddressDialog_ViewBinding(final ChooseAddressDialog target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in the error.
        View tv1s = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(tv1s, R.id.tv_1, "field 'tv1'", TextView.class);
        this.tv1View = tv1s;
        // Each listener passes the clicked view to the same target.onClick, so the handler gets
        // tv1, tv2 or the confirm view as its argument.
        tv1s.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tv2s = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(tv2s, R.id.tv_2, "field 'tv2'", TextView.class);
        this.tv2View = tv2s;
        tv2s.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View confirmViews = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onClick'");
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
        ChooseAddressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first so a repeated unbind hits the check above; the dialog's fields
        // are then cleared through the local copy.
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.rvList = null;

        tv1View.setOnClickListener(null);
        tv1View = null;

        tv2View.setOnClickListener(null);
        tv2View = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
