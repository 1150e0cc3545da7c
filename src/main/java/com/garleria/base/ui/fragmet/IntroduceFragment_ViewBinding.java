/*
 * Butterknife binding for IntroduceFragment. The constructor fills the five text and score fields
 * from the source view and routes taps on the close button, debounced, to onClick. unbind clears
 * the fields, detaches the listener and throws if it is called again.
 */
package com.garleria.base.ui.fragmet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.garleria.base.widget.ScoreView;

/**
 * Binds the synopsis panel; the close button calls onClick.
 */
public class IntroduceFragment_ViewBinding implements Unbinder {
  public IntroduceFragment target;

  /**
   * The close button is kept only so that unbind can remove its listener.
   */
  public View viewIntroduceClose;

  @UiThread
  public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type.
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'scoreView'", ScoreView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvIntroduceText = Utils.findRequiredViewAsType(source, R.id.tv_introduce_text, "field 'tvIntroduceText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_introduce_close, "method 'onClick'");
    viewIntroduceClose = view;
    // Debouncing means repeated fast taps call onClick once.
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
    IntroduceFragment target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovieName = null;
    target.scoreView = null;
    target.tvSecondTitle = null;
    target.tvActor = null;
    target.tvIntroduceText = null;

    // Detaching the listener stops the button from keeping the fragment reachable.
    viewIntroduceClose.setOnClickListener(null);
    viewIntroduceClose = null;
  }
}
