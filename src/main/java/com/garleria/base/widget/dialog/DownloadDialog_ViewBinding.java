/*
 * Binds the download dialog's list and description views into its fields with ButterKnife. It
 * routes taps on the cancel and confirm views through debouncing listeners to the dialog's
 * onClick, and unbind clears those fields and listeners once.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class DownloadDialog_ViewBinding implements Unbinder {
	public DownloadDialog target;

	public View view107d;
	public View view108a;

	@UiThread
	public DownloadDialog_ViewBinding(DownloadDialog target) {
		// Uses the dialog window's decor view as the source, so the content view must be set
		// before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
		this.target = target;

		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
		view107d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
		view108a = view;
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
		DownloadDialog target = this.target;
		// A second call throws here because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.tvDesc = null;

		// Listeners are removed so the views stop reaching the dialog after unbinding.
		view107d.setOnClickListener(null);
		view107d = null;
		view108a.setOnClickListener(null);
		view108a = null;
	}
}
