/*
 * Wires a PlayControlMoreView to its layout. The constructor looks up each required child by id
 * and stores the typed ones in the target's fields. Eight clickable children get a debounced
 * listener that forwards to the target's single onClick(View), which must tell them apart by id.
 * The plain View copies kept here exist so unbind can detach those listeners later. Construction
 * and unbind each run once, in that order; the voice and light seek bars and the container are
 * bound as fields but get no listener.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

/**
 * Holds the bound target until unbind, plus one reference for each view that received a click
 * listener.
 */
public class PlayControlMoreView_ViewBinding implements Unbinder {
  public PlayControlMoreView target;
  public View itemCollectedView;
  public View itemSourceView;
  public View itemScreenView;
  public View itemCacheView;
  public View ivVoiceLessView;
  public View ivVoiceAddView;
  public View ivLightLessView;
  public View ivLightAddView;

  @UiThread
  public PlayControlMoreView_ViewBinding(PlayControlMoreView target) {
    // With no separate source view, every lookup searches the target's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public PlayControlMoreView_ViewBinding(final PlayControlMoreView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these ids fails at bind time instead of leaving a null field. The view is then cast to
    // MineTabItemView, and the same view is kept in view for the listener below.
    target.itemCollected = Utils.castView(view = Utils.findRequiredView(source,R.id.item_collected,"field 'itemCollected' and method 'onClick'"),R.id.item_collected,"field 'itemCollected'", MineTabItemView.class);
    itemCollectedView = view;
    // Every click is routed through this debouncing listener to the one shared target.onClick,
    // passing the clicked view so the target can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceProgress = Utils.findRequiredViewAsType(source,R.id.voice_progress,"field 'voiceProgress'", SeekBar.class);
    target.lightProgress = Utils.findRequiredViewAsType(source,R.id.light_progress,"field 'lightProgress'", SeekBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source,R.id.ll_container,"field 'llContainer'", LinearLayoutCompat.class);
    target.itemSource = Utils.castView(view = Utils.findRequiredView(source,R.id.item_source,"field 'itemSource' and method 'onClick'"),R.id.item_source,"field 'itemSource'", MineTabItemView.class);
    itemSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemScreen = Utils.castView(view = Utils.findRequiredView(source,R.id.item_screen,"field 'itemScreen' and method 'onClick'"),R.id.item_screen,"field 'itemScreen'", MineTabItemView.class);
    itemScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemCache = Utils.castView(view = Utils.findRequiredView(source,R.id.item_cache,"field 'itemCache' and method 'onClick'"),R.id.item_cache,"field 'itemCache'", MineTabItemView.class);
    itemCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four icons are bound only for clicks. The target has no field for them, so this class
    // holds the only reference that unbind can use.
    view = Utils.findRequiredView(source,R.id.iv_voice_less,"method 'onClick'");
    ivVoiceLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_voice_add,"method 'onClick'");
    ivVoiceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_light_less,"method 'onClick'");
    ivLightLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_light_add,"method 'onClick'");
    ivLightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every target field and every listener set above. Calling it a second time fails with
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayControlMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the views are cleared, so the guard above trips on any later call.
    this.target = null;

    target.itemCollected = null;
    target.voiceProgress = null;
    target.lightProgress = null;
    target.llContainer = null;
    target.itemSource = null;
    target.itemScreen = null;
    target.itemCache = null;

    itemCollectedView.setOnClickListener(null);
    itemCollectedView = null;
    itemSourceView.setOnClickListener(null);
    itemSourceView = null;
    itemScreenView.setOnClickListener(null);
    itemScreenView = null;
    itemCacheView.setOnClickListener(null);
    itemCacheView = null;
    ivVoiceLessView.setOnClickListener(null);
    ivVoiceLessView = null;
    ivVoiceAddView.setOnClickListener(null);
    ivVoiceAddView = null;
    ivLightLessView.setOnClickListener(null);
    ivLightLessView = null;
    ivLightAddView.setOnClickListener(null);
    ivLightAddView = null;
  }
}
