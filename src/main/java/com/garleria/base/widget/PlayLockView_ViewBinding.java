/*
 * Binds the lock icon of a PlayLockView to its field and sends the icon's debounced clicks to the
 * view's onClick; unbind reverses both and may run only once.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayLockView_ViewBinding implements Unbinder {
  public PlayLockView target;

  public View viewIvLock;

  @UiThread
  public PlayLockView_ViewBinding(PlayLockView target) {
    this(target, target);
  }

  @UiThread
  public PlayLockView_ViewBinding(final PlayLockView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout under source has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    viewIvLock = view;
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
    PlayLockView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;

    // The saved view is used here because the target's ivLock field is already null.
    viewIvLock.setOnClickListener(null);
    viewIvLock = null;
  }
}
