/*
 * Binds a comments dialog to its views with ButterKnife. The constructor finds the text field, the
 * emoji container and the emoji image in a source view and stores them in the dialog's fields. It
 * then attaches a debouncing click listener to nine tappable views, tv_1 to tv_8 and tv_submit,
 * and every one forwards to the dialog's single onClick. unbind reverses this and may run only
 * once per binding.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class CommentsDialog_ViewBinding implements Unbinder {
	public CommentsDialog target;

	/**
	 * Each tappable view is kept only so unbind can remove its listener; the constructor fills all
	 * nine, and unbind expects none to be null.
	 */
	public View view1063;
	public View view1064;
	public View view1065;
	public View view1066;
	public View view106b;
	public View view106c;
	public View view106d;
	public View view106e;
	public View view10dd;

	/**
	 * Looks the views up in the dialog window's decor view, so the dialog's content must already
	 * be set, or the required-view lookup throws for the first id it cannot find.
	 */
	@UiThread
	public CommentsDialog_ViewBinding(CommentsDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommentsDialog_ViewBinding(final CommentsDialog target, View source) {
		this.target = target;

		target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
		target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayoutCompat.class);
		target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
		// One variable is reused for each tappable view; every listener passes the tapped view on,
		// so target.onClick can tell the nine apart only by view id.
		View view;
		view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
		view1063 = view;
		// DebouncingOnClickListener ignores a repeat tap that lands before its posted reset runs,
		// so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
		view1064 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
		view1065 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
		view1066 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_5, "method 'onClick'");
		view106b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_6, "method 'onClick'");
		view106c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_7, "method 'onClick'");
		view106d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_8, "method 'onClick'");
		view106e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
		view10dd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		CommentsDialog target = this.target;
		// Reading and nulling target first makes a second call throw here instead of failing on
		// view fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etComments = null;
		target.llEmoji = null;
		target.ivEmoji = null;

		// With the listeners detached, views that outlive the binding no longer call into the
		// dialog.
		view1063.setOnClickListener(null);
		view1063 = null;
		view1064.setOnClickListener(null);
		view1064 = null;
		view1065.setOnClickListener(null);
		view1065 = null;
		view1066.setOnClickListener(null);
		view1066 = null;
		view106b.setOnClickListener(null);
		view106b = null;
		view106c.setOnClickListener(null);
		view106c = null;
		view106d.setOnClickListener(null);
		view106d = null;
		view106e.setOnClickListener(null);
		view106e = null;
		view10dd.setOnClickListener(null);
		view10dd = null;
	}
}
