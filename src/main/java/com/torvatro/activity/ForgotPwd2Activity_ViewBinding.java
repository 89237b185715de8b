/*
 * ButterKnife binder for ForgotPwd2Activity. It assigns the title view and three ClearEditText
 * fields, and sends clicks on the send and forget_pwd views to the activity's single onClick.
 * unbind nulls those fields and detaches both listeners.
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

public class ForgotPwd2Activity_ViewBinding implements Unbinder {
  private ForgotPwd2Activity target;

  /**
   * Both clickable views are kept in fields so that unbind can detach their listeners.
   */
  private View viewSend;

  private View viewForgetPwd;

  @UiThread
  public ForgotPwd2Activity_ViewBinding(ForgotPwd2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwd2Activity_ViewBinding(final ForgotPwd2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has the wrong type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.userYzm = Utils.findRequiredViewAsType(source, R.id.user_yzm, "field 'userYzm'", ClearEditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", ClearEditText.class);
    target.userPwd2 = Utils.findRequiredViewAsType(source, R.id.user_pwd2, "field 'userPwd2'", ClearEditText.class);
    // The send and forget_pwd views both call the same onClick(View) with the clicked view, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwd2Activity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userYzm = null;
    target.userPwd = null;
    target.userPwd2 = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
