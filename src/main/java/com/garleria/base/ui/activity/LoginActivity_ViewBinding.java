/*
 * Binds LoginActivity's views from a view tree into its fields and routes clicks on six views to
 * the activity's single onClick(View). The constructor looks up each id, casts it where a field
 * needs a concrete type, and keeps its own reference to every clickable view so unbind can later
 * detach that view's listener. unbind clears the activity's fields and those references. Binding
 * happens once before use, and unbind works only once, because a second call finds target already
 * null and throws.
 */
package com.garleria.base.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garleria.base.R;
import com.garleria.base.widget.ProtocolView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the binding as
   * already released.
   */
  public LoginActivity target;

  /**
   * Clickable views are held here as well as in the activity because tv_login, ll_check and
   * tv_oneKey_login have no activity field, and unbind still needs them to remove their listeners.
   */
  public View viewImgBack;

  public View viewTvForget;

  public View viewTvRegister;

  public View viewTvLogin;

  public View viewLlCheck;

  public View viewTvOneKeyLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that arrives before the main thread's next loop, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no click handler, so lookup and cast happen in one call.
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.ProtocolView, "field 'protocolView'", ProtocolView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.checkboxPwd = Utils.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'checkboxPwd'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here on the views only feed onClick; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oneKey_login, "method 'onClick'");
    viewTvOneKeyLogin = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other step makes every later unbind call hit the check above.
    this.target = null;

    target.imgBack = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.protocolView = null;
    target.etPhone = null;
    target.etPwd = null;
    target.checkboxPwd = null;
    target.tvTitle = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable through its view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewTvOneKeyLogin.setOnClickListener(null);
    viewTvOneKeyLogin = null;
  }
}
