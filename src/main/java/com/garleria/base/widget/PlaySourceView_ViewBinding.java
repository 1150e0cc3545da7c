/*
 * Assigns PlaySourceView's rvList from rv_list at construction and resets it to null on unbind.
 * After that, this binding cannot be used again.
 */
package com.garleria.base.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlaySourceView_ViewBinding implements Unbinder {
  public PlaySourceView target;

  @UiThread
  public PlaySourceView_ViewBinding(PlaySourceView target) {
    this(target, target);
  }

  @UiThread
  public PlaySourceView_ViewBinding(PlaySourceView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when rv_list is missing or is not a RecyclerView, so the layout
    // has to provide it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaySourceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
