/*
 * ButterKnife binder for FingerprintOpenActivity. It finds user_phone in the source view and sends
 * clicks on the forgot-password view to onViewClicked through a DebouncingOnClickListener. unbind
 * clears the field and the listener.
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

public class FingerprintOpenActivity_ViewBinding implements Unbinder {
  private FingerprintOpenActivity target;

  private View viewTvForgetPass;

  @UiThread
  public FingerprintOpenActivity_ViewBinding(FingerprintOpenActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintOpenActivity_ViewBinding(final FingerprintOpenActivity target, View source) {
    this.target = target;

    View view;
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
    viewTvForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintOpenActivity target = this.target;
    // unbind works only once; a second call throws, because target is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;

    viewTvForgetPass.setOnClickListener(null);
    viewTvForgetPass = null;
  }
}
