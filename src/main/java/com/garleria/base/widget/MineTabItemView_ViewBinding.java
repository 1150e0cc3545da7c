/*
 * Fills a MineTabItemView's icon and text fields from a view hierarchy and clears them again in
 * unbind, which may run only once.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garleria.base.R;

/**
 * Binds the icon and the text of a MineTabItemView from its own inflated layout.
 */
public class MineTabItemView_ViewBinding implements Unbinder {
  public MineTabItemView target;

  @UiThread
  public MineTabItemView_ViewBinding(MineTabItemView target) {
    // Uses the item itself as the search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MineTabItemView_ViewBinding(MineTabItemView target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type, naming the field in the error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTabItemView target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
  }
}
