/*
 * Connects MainFragment to its inflated layout and later releases it. The constructor looks up
 * each required view by id, writes the three fields on the fragment, and attaches debounced click
 * listeners that forward to the fragment's onClick. It keeps the three clickable views so unbind
 * can detach their listeners. unbind works once; a second call throws.
 */
package com.garleria.base.ui.hanju.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View searchContainerView;

  public View downloadView;

  public View historyView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the type differs; the quoted text names the
    // field in that error.
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", ScrollIndicatorView.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
    target.statusChildBar = Utils.findRequiredView(source, R.id.status_child_bar, "field 'statusChildBar'");

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search_container, "method 'onClick'" );
    searchContainerView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_history, "method 'onClick'" );
    historyView = view;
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
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    MainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabRank = null;
    target.vpRank = null;
    target.statusChildBar = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
