/*
 * Binds a PlayBarrageSendView to views found under a source view. Two fields are assigned
 * directly. Three clickable views get debouncing listeners that all forward to the target's single
 * onClick, which has to tell them apart by view id. The clickable views are kept in fields only so
 * that unbind can detach their listeners later.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayBarrageSendView_ViewBinding implements Unbinder {
  public PlayBarrageSendView target;

  public View viewec8;

  public View vieweac;

  public View view10d0;

  @UiThread
  public PlayBarrageSendView_ViewBinding(PlayBarrageSendView target) {
    // Uses the target itself as the root to search, so every id must sit in the view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public PlayBarrageSendView_ViewBinding(final PlayBarrageSendView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or has
    // another type, rather than leaving a null.
    target.etBarrage = Utils.findRequiredViewAsType(source, R.id.et_barrage, "field 'etBarrage'", EditText.class);
    target.tvEmoji = Utils.findRequiredViewAsType(source, R.id.tv_emoji, "field 'tvEmoji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ttf, "method 'onClick'");
    viewec8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onClick'");
    vieweac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view10d0 = view;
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
    PlayBarrageSendView target = this.target;
    // Clearing target right after this check marks the binding as used, so any second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBarrage = null;
    target.tvEmoji = null;

    viewec8.setOnClickListener(null);
    viewec8 = null;
    vieweac.setOnClickListener(null);
    vieweac = null;
    view10d0.setOnClickListener(null);
    view10d0 = null;
  }
}
