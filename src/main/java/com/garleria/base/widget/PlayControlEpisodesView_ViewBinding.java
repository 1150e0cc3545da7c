/*
 * Binds a PlayControlEpisodesView: finds its RecyclerView and the reverse TextView, and routes
 * clicks on the TextView through a debouncing listener to the view's onClick. unbind clears both
 * fields and the listener, and it can run only once.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayControlEpisodesView_ViewBinding implements Unbinder {
  public PlayControlEpisodesView target;

  public View view10c6;

  @UiThread
  public PlayControlEpisodesView_ViewBinding(PlayControlEpisodesView target) {
    this(target, target);
  }

  @UiThread
  public PlayControlEpisodesView_ViewBinding(final PlayControlEpisodesView target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // One lookup serves both the field and the click listener, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_reverse, "field 'tvReverse' and method 'onClick'");
    target.tvReverse = Utils.castView(view, R.id.tv_reverse, "field 'tvReverse'", TextView.class);
    view10c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayControlEpisodesView target = this.target;
    // Target is nulled right after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvReverse = null;

    view10c6.setOnClickListener(null);
    view10c6 = null;
  }
}
