/*
 * Binds PlayControlView's eight overlay views by id into its fields and clears them again in
 * unbind. Binding fails at once if the layout lacks any of these ids. Only fields are bound here;
 * the view handles its own touches, and the single-argument constructor searches the view's own
 * hierarchy.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayControlView_ViewBinding implements Unbinder {
  public PlayControlView target;

  @UiThread
  public PlayControlView_ViewBinding(PlayControlView target) {
    this(target, target);
  }

  @UiThread
  public PlayControlView_ViewBinding(PlayControlView target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source,R.id.tv_progress,"field 'tvProgress'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source,R.id.ll_progress,"field 'llProgress'", LinearLayoutCompat.class);
    target.ivImg = Utils.findRequiredViewAsType(source,R.id.iv_img,"field 'ivImg'", ImageView.class);
    target.pbVoice = Utils.findRequiredViewAsType(source,R.id.pb_voice,"field 'pbVoice'", ProgressBar.class);
    target.llVoice = Utils.findRequiredViewAsType(source,R.id.ll_voice,"field 'llVoice'", LinearLayoutCompat.class);
    target.pbLight = Utils.findRequiredViewAsType(source,R.id.pb_light,"field 'pbLight'", ProgressBar.class);
    target.llLight = Utils.findRequiredViewAsType(source,R.id.ll_light,"field 'llLight'", LinearLayoutCompat.class);
    target.proBar = Utils.findRequiredViewAsType(source,R.id.pro_bar,"field 'proBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayControlView target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.llProgress = null;
    target.ivImg = null;
    target.pbVoice = null;
    target.llVoice = null;
    target.pbLight = null;
    target.llLight = null;
    target.proBar = null;
  }
}
