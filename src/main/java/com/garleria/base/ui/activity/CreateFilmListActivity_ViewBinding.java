/*
 * Binds CreateFilmListActivity's views: a RecyclerView, title and content EditTexts, a
 * FlexboxLayout for labels and the add-tag TextView are looked up under the source view and
 * assigned to the activity. Three views (add-tag, order and add-movie) forward clicks to the
 * activity's onClick(View), passing the clicked view so the activity can branch on its id. Each of
 * those three views is held in its own field so unbind can detach its listener, and unbind throws
 * if it is called a second time.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.garleria.base.R;

public class CreateFilmListActivity_ViewBinding implements Unbinder {
  public CreateFilmListActivity target;

  public View view1074;

  public View view10b8;

  public View vieweef;

  @UiThread
  public CreateFilmListActivity_ViewBinding(CreateFilmListActivity target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFilmListActivity_ViewBinding(final CreateFilmListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlexboxLayout.class);
    // One lookup serves both the tv_add_tag field and its click handler; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "field 'tv_add_tag' and method 'onClick'");
    target.tv_add_tag = Utils.castView(view, R.id.tv_add_tag, "field 'tv_add_tag'", TextView.class);
    view1074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    view10b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_movie, "method 'onClick'");
    vieweef = view;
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
    CreateFilmListActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etTitle = null;
    target.etContent = null;
    target.flLabel = null;
    target.tv_add_tag = null;

    view1074.setOnClickListener(null);
    view1074 = null;
    view10b8.setOnClickListener(null);
    view10b8 = null;
    vieweef.setOnClickListener(null);
    vieweef = null;
  }
}
