/*
 * Binds MainActivity's history-banner title and container, and sends clicks on the close icon and
 * the continue button to its onClick(View), looking up all of them through the window's decor
 * view. The two clickable views are kept so that unbind can remove their listeners after clearing
 * the fields. unbind works once and throws if called again.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Held only so unbind can detach the listeners, since the activity has no fields for these two
   * views.
   */
  public View viewIvMainClose;

  public View viewTvContinue;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_main_close, "method 'onClick'");
    viewIvMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    viewTvContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llHistory = null;

    viewIvMainClose.setOnClickListener(null);
    viewIvMainClose = null;
    viewTvContinue.setOnClickListener(null);
    viewTvContinue = null;
  }
}
