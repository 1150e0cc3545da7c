/*
 * Connects CacheEpisodeFragment to its layout. The constructor stores llCount and rvList in the
 * fragment's fields and routes clicks on three views to its onClick through debouncing listeners,
 * keeping those views so unbind can detach them. unbind clears the fields and the listeners and
 * may run only once.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class CacheEpisodeFragment_ViewBinding implements Unbinder {
  public CacheEpisodeFragment target;

  public View viewIntroduceClose;

  public View viewAll;

  public View viewCheck;

  @UiThread
  public CacheEpisodeFragment_ViewBinding(final CacheEpisodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in its message.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayoutCompat.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_introduce_close, "method 'onClick'");
    viewIntroduceClose = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewCheck = view;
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
    CacheEpisodeFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCount = null;
    target.rvList = null;

    // The listeners are removed so these views no longer hold the fragment.
    viewIntroduceClose.setOnClickListener(null);
    viewIntroduceClose = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
