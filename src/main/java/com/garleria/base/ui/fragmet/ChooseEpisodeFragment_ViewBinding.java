/*
 * Butterknife binding for ChooseEpisodeFragment. The constructor looks up the required views,
 * stores them in the fragment's fields and attaches debounced click listeners to the reverse
 * toggle and the close button. unbind reverses this exactly once by nulling the fields and
 * detaching the listeners. A second unbind throws.
 */
package com.garleria.base.ui.fragmet;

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

/**
 * Binds the episode picker; the reverse toggle and the close button both call onClick.
 */
public class ChooseEpisodeFragment_ViewBinding implements Unbinder {
  public ChooseEpisodeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  public View viewTvReverse;

  public View viewIntroduceClose;

  @UiThread
  public ChooseEpisodeFragment_ViewBinding(final ChooseEpisodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or has the wrong type,
    // instead of leaving a null field.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayoutCompat.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The view is looked up untyped first because it serves both as a field and as a click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_reverse, "field 'tvReverse' and method 'onClick'");
    target.tvReverse = Utils.castView(view, R.id.tv_reverse, "field 'tvReverse'", TextView.class);
    viewTvReverse = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button has no field, only a click handler, so it is remembered solely in
    // viewIntroduceClose.
    view = Utils.findRequiredView(source, R.id.iv_introduce_close, "method 'onClick'");
    viewIntroduceClose = view;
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
    ChooseEpisodeFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCount = null;
    target.rvList = null;
    target.tvCount = null;
    target.tvReverse = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewTvReverse.setOnClickListener(null);
    viewTvReverse = null;
    viewIntroduceClose.setOnClickListener(null);
    viewIntroduceClose = null;
  }
}
