/*
 * Binds the ask-movie screen's views to AskMovieActivity. Two EditText fields and a status bar
 * view are looked up under the source view and written into the activity, and clicks on the
 * confirm view go to the activity's no-argument onClick. unbind reverses this by clearing the
 * fields and the listener, and it may run only once per binding.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class AskMovieActivity_ViewBinding implements Unbinder {
  public AskMovieActivity target;

  public View view108a;

  @UiThread
  public AskMovieActivity_ViewBinding(AskMovieActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id, so
    // each id must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskMovieActivity_ViewBinding(final AskMovieActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The confirm view is kept here because the activity has no field for it, and unbind still
    // needs it to detach the listener.
    view108a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etKeyword = null;
    target.statusChildBar = null;

    view108a.setOnClickListener(null);
    view108a = null;
  }
}
