/*
 * Connects SmsLoginActivity to its layout. The constructor looks up required views by id, stores
 * them in the activity's fields, and sends clicks on five views to the activity's onClick through
 * DebouncingOnClickListener. It keeps its own reference to each clickable view. unbind must be
 * called once afterwards: it clears the activity's fields, detaches the listeners and drops the
 * references.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.ClearEditText;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  private SmsLoginActivity target;

  private View viewSmsLoginGetcode;

  private View viewLogin;

  private View viewForgetPwd;

  private View viewRegister;

  private View viewSmsLogin;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // Without an explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", ClearEditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", ClearEditText.class);
    // sms_login_getcode is both a field and a click target, so it is found once, cast to TextView,
    // and stored in both places.
    view = Utils.findRequiredView(source, R.id.sms_login_getcode, "field 'sms_login_getcode' and method 'onClick'");
    target.sms_login_getcode = Utils.castView(view, R.id.sms_login_getcode, "field 'sms_login_getcode'", TextView.class);
    viewSmsLoginGetcode = view;
    // Every clickable view forwards to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The other four views are only click targets. They are kept here solely so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_login, "method 'onClick'");
    viewSmsLogin = view;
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
    SmsLoginActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.sms_login_getcode = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewSmsLoginGetcode.setOnClickListener(null);
    viewSmsLoginGetcode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSmsLogin.setOnClickListener(null);
    viewSmsLogin = null;
  }
}
