/*
 * Binds DownloadTaskActivity's list, edit bar, and select-all and delete labels, and sends clicks
 * on those two labels to the activity's onClick(View), which branches on the view id. unbind
 * clears every bound field, removes both click listeners, and throws if the binding was already
 * cleared.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class DownloadTaskActivity_ViewBinding implements Unbinder {
  public DownloadTaskActivity target;

  public View view1075;

  public View view1091;

  @UiThread
  public DownloadTaskActivity_ViewBinding(DownloadTaskActivity target) {
    // Searching from the decor view means each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadTaskActivity_ViewBinding(final DownloadTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredView fails if tv_all is missing; the same view becomes tvAll and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view1075 = view;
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
    // The edit bar is bound last and gets no listener, because the activity only changes its
    // visibility.
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.llEdit = null;

    // The listener views are kept in their own fields, so the listeners can still be removed after
    // the target's references are cleared above.
    view1075.setOnClickListener(null);
    view1075 = null;
    view1091.setOnClickListener(null);
    view1091 = null;
  }
}
