/*
 * Performs the view lookups and click wiring that the ButterKnife annotations on
 * PlayTVPlaceHolderView declare. The constructor finds each child in the source view, assigns it
 * to the target's public fields, and routes clicks on seven views to target.onClick through
 * debouncing listeners. The clickable views are kept in fields so unbind can detach those
 * listeners and null everything; after that, the binding cannot be used again.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayTVPlaceHolderView_ViewBinding implements Unbinder {
  public PlayTVPlaceHolderView target;

  public View viewTvClarity;

  public View viewStartFull;

  public View viewIvNext;

  public View viewTvXuanji;

  public View viewFullscreen;

  public View viewTvCancelTv;

  public View viewBack;

  @UiThread
  public PlayTVPlaceHolderView_ViewBinding(final PlayTVPlaceHolderView target) {
    this(target, target);
  }

  @UiThread
  public PlayTVPlaceHolderView_ViewBinding(final PlayTVPlaceHolderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTvName = Utils.findRequiredViewAsType(source, R.id.tv_tv_name, "field 'tvTvName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    View view;
    // Looked up once and used both as the target's field and as the click source, so both share
    // one view reference.
    view = Utils.findRequiredView(source, R.id.tv_clarity, "field 'tvClarity' and method 'onClick'");
    target.tvClarity = Utils.castView(view, R.id.tv_clarity, "field 'tvClarity'", TextView.class);
    viewTvClarity = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so a double tap does not send two commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_full, "field 'startFull' and method 'onClick'");
    target.startFull = Utils.castView(view, R.id.start_full, "field 'startFull'", ImageView.class);
    viewStartFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuanji, "field 'tvXuanji' and method 'onClick'");
    target.tvXuanji = Utils.castView(view, R.id.tv_xuanji, "field 'tvXuanji'", TextView.class);
    viewTvXuanji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreen' and method 'onClick'");
    target.fullscreen = Utils.castView(view, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
    viewFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    // tv_cancel_tv and back have no field in the target, so only the view is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel_tv, "method 'onClick'");
    viewTvCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    // target is cleared before anything else, so a second unbind fails with IllegalStateException.
    PlayTVPlaceHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields; code that touches them after unbind gets a
    // NullPointerException.
    target.tvTvName = null;
    target.seekBar = null;
    target.tvClarity = null;
    target.startFull = null;
    target.ivNext = null;
    target.tvXuanji = null;
    target.fullscreen = null;
    target.title = null;
    target.layoutTop = null;

    // Removes each click listener so the views no longer call back into the target.
    viewTvClarity.setOnClickListener(null);
    viewTvClarity = null;
    viewStartFull.setOnClickListener(null);
    viewStartFull = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewTvXuanji.setOnClickListener(null);
    viewTvXuanji = null;
    viewFullscreen.setOnClickListener(null);
    viewFullscreen = null;
    viewTvCancelTv.setOnClickListener(null);
    viewTvCancelTv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
