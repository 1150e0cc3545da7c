/*
 * Wires three required text views of a PlayErrorView into the view's fields and sends each one's
 * clicks to the view's single onClick method. The lookup happens once, in the constructor, so the
 * layout holding these ids must already be inside source. The clickable views are also kept in
 * this object's fields, so unbind can still reach them after it has nulled the target's fields.
 */
package com.garleria.base.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class PlayErrorView_ViewBinding implements Unbinder {
  public PlayErrorView target;

  public View viewTvChangeSource;

  public View viewTvRetry;

  public View viewTvReportError;

  @UiThread
  public PlayErrorView_ViewBinding(PlayErrorView target) {
    // Uses the view itself as the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public PlayErrorView_ViewBinding(final PlayErrorView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without this text view fails here
    // rather than later in onClick.
    view = Utils.findRequiredView(source, R.id.tv_change_source, "field 'tvChangeSource' and method 'onClick'");
    target.tvChangeSource = Utils.castView(view, R.id.tv_change_source, "field 'tvChangeSource'", TextView.class);
    viewTvChangeSource = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers onClick once;
    // all three views share the same onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_error, "field 'tvReportError' and method 'onClick'");
    target.tvReportError = Utils.castView(view, R.id.tv_report_error, "field 'tvReportError'", TextView.class);
    viewTvReportError = view;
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
    PlayErrorView target = this.target;
    // unbind runs only once; target is nulled before anything else, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeSource = null;
    target.tvRetry = null;
    target.tvReportError = null;

    // Listeners are detached through the saved views because the target's own fields were already
    // cleared above.
    viewTvChangeSource.setOnClickListener(null);
    viewTvChangeSource = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewTvReportError.setOnClickListener(null);
    viewTvReportError = null;
  }
}
