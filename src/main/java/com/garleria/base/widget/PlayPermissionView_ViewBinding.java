/*
 * Binds the two layout containers of a PlayPermissionView by type and connects the three action
 * views (play, watch ad, share) to the view's single onClick through debounced listeners. The
 * action views are kept only here, not in the target, so unbind can detach their listeners after
 * the target reference has been dropped.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayPermissionView_ViewBinding implements Unbinder {
  public PlayPermissionView target;

  public View viewIvPlayAd;

  public View viewTvWatchAd;

  public View viewTvTuiguang;

  /**
   * Searches for the ids under the view itself.
   */
  @UiThread
  public PlayPermissionView_ViewBinding(PlayPermissionView target) {
    this(target, target);
  }

  @UiThread
  public PlayPermissionView_ViewBinding(final PlayPermissionView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view found is not a RelativeLayout.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayoutCompat.class);
    // The action views are found only to attach listeners; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_play_ad, "method 'onClick'");
    viewIvPlayAd = view;
    // Debouncing drops rapid repeat taps, so a double tap does not start two ads or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_ad, "method 'onClick'");
    viewTvWatchAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuiguang, "method 'onClick'");
    viewTvTuiguang = view;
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
    PlayPermissionView target = this.target;
    // A null target means unbind already ran; it may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.llControl = null;

    // The saved views are the only remaining references to the action views, so listeners are
    // cleared through them.
    viewIvPlayAd.setOnClickListener(null);
    viewIvPlayAd = null;
    viewTvWatchAd.setOnClickListener(null);
    viewTvWatchAd = null;
    viewTvTuiguang.setOnClickListener(null);
    viewTvTuiguang = null;
  }
}
