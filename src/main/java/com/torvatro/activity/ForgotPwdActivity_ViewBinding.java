/*
 * ButterKnife binder for ForgotPwdActivity. It assigns the title and phone fields from the source
 * view and sends forget_pwd clicks to onClick through a debouncing listener. unbind nulls both
 * fields and removes the listener.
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

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  private ForgotPwdActivity target;

  private View viewForgetPwd;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // Uses the activity's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    // The user_phone id must resolve to a ClearEditText, or binding fails.
    target.usernameOrPhoneEditor = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'usernameOrPhoneEditor'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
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
    ForgotPwdActivity target = this.target;
    // unbind may run only once; it nulls target so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.usernameOrPhoneEditor = null;

    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
