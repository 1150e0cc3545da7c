/*
 * Assigns PlayControlClarityView's rvList from the rv_list view of a source view and clears it
 * again on unbind. The one-argument constructor uses the target itself as the source.
 */
package com.garleria.base.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayControlClarityView_ViewBinding implements Unbinder {
  public PlayControlClarityView target;

  @UiThread
  public PlayControlClarityView_ViewBinding(PlayControlClarityView target) {
    this(target, target);
  }

  @UiThread
  public PlayControlClarityView_ViewBinding(PlayControlClarityView target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayControlClarityView target = this.target;
    // unbind works only once: target is nulled first, so a second call throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
