/*
 * Binds PlayMultipleView's llContainer, found by the ll_container id as a LinearLayoutCompat, and
 * nulls it on unbind.
 */
package com.garleria.base.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayMultipleView_ViewBinding implements Unbinder {
  public PlayMultipleView target;

  @UiThread
  public PlayMultipleView_ViewBinding(PlayMultipleView target) {
    // With one argument, the target view is also the root searched for ll_container.
    this(target, target);
  }

  @UiThread
  public PlayMultipleView_ViewBinding(PlayMultipleView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMultipleView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
