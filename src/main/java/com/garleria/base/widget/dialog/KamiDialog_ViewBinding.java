/*
 * Binds the dialog's one text field and its confirm view with ButterKnife; confirm taps reach the
 * dialog's onClick through a debouncing listener, and unbind undoes both once.
 */
package com.garleria.base.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;

public class KamiDialog_ViewBinding implements Unbinder {
	public KamiDialog target;

	public View view108a;

	@UiThread
	public KamiDialog_ViewBinding(KamiDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public KamiDialog_ViewBinding(final KamiDialog target, View source) {
		this.target = target;

		// Throws if et_content is missing or is not an EditText.
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		View view;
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
		KamiDialog target = this.target;
		// Guards against a second unbind, since the first nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContent = null;

		view108a.setOnClickListener(null);
		view108a = null;
	}
}
