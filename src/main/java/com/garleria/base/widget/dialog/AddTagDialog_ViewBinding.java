/*
 * Wires an AddTagDialog to its layout under a root view: it finds the text field and two buttons,
 * stores the field on the dialog, and sends both buttons' clicks to the dialog's onClick(View).
 * unbind then clears the field and listeners. The root must already hold the inflated layout, so
 * binding has to come after setContentView, and unbind succeeds only once.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class AddTagDialog_ViewBinding implements Unbinder {

    public AddTagDialog target;

    public View cancelView;
    public View confirmView;


    @UiThread
    public AddTagDialog_ViewBinding(AddTagDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTagDialog_ViewBinding(final AddTagDialog target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);

        View cancelViews = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = cancelViews;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs on
        // the main thread, so a quick double tap reaches onClick once.
        cancelViews.setOnClickListener(new DebouncingOnClickListener() {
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
        AddTagDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etText = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
