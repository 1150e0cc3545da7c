/*
 * Extends EditAbleActivity's binding. The parent constructor binds its views first, then rvList
 * and tvAdd are bound here, and a click on tv_add calls the activity's no-argument onClick().
 * unbind clears these two fields and the listener, then delegates to the parent's unbind, and it
 * throws if the binding was already cleared.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.garleria.base.aar.base.widget.swipe.SwipeRecyclerView;

public class MyFilmListActivity_ViewBinding extends EditAbleActivity_ViewBinding {
  public MyFilmListActivity target;

  public View viewTvAdd;

  @UiThread
  public MyFilmListActivity_ViewBinding(MyFilmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFilmListActivity_ViewBinding(final MyFilmListActivity target, View source) {
    // The parent binding runs first, so its views are bound before the ones below.
    super(target, source);

    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyFilmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAdd = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    // Delegated last, so the parent's bindings are released only after this class's own.
    super.unbind();
  }
}
