/*
 * Binds EditAbleActivity's select-all and delete labels and a CardView, and sends clicks on both
 * labels to the activity's onClick(View). unbind clears the three fields and both listeners, and
 * it may be called only once.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class EditAbleActivity_ViewBinding implements Unbinder {
  public EditAbleActivity target;

  public View view1075;

  public View view1091;

  @UiThread
  public EditAbleActivity_ViewBinding(EditAbleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAbleActivity_ViewBinding(final EditAbleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view1075 = view;
    // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
    // runs; doClick then passes the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view1091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CardView is found last and, unlike the labels, gets no listener.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAbleActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvDelete = null;
    target.cardview = null;

    view1075.setOnClickListener(null);
    view1075 = null;
    view1091.setOnClickListener(null);
    view1091 = null;
  }
}
