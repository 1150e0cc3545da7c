/*
 * Butter Knife binding for TwoButtonDialog. The constructor finds tv_confirm and tv_cancel in the
 * dialog's view tree and stores the confirm TextView in target.tvConfirm. It routes clicks on both
 * views to target.onViewClicked through debouncing listeners. unbind reverses this and may run
 * only once.
 */
package com.garleria.base.aar.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  public TwoButtonDialog target;

  public View view108a;

  public View view107d;

  @UiThread
  public TwoButtonDialog_ViewBinding(TwoButtonDialog target) {
    // The dialog's content must already be set, because findRequiredView throws when an id is
    // missing from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoButtonDialog_ViewBinding(final TwoButtonDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view108a = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field binding; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view107d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoButtonDialog target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;

    // Removing the listeners drops their references to the dialog, so the views no longer hold it.
    view108a.setOnClickListener(null);
    view108a = null;
    view107d.setOnClickListener(null);
    view107d = null;
  }
}
