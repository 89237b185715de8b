/*
 * Attaches six fields of OpenDepositoryInBankActivity to views found by id, and routes clicks on
 * show_context and tv_close to the activity's onClick. Each click listener is a
 * DebouncingOnClickListener, which ignores repeat clicks that arrive in quick succession. The two
 * clickable views are kept so that unbind can remove their listeners as well as null the fields.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.ClearEditText;

public class OpenDepositoryInBankActivity_ViewBinding implements Unbinder {
  private OpenDepositoryInBankActivity target;

  private View showContextClickView;

  private View closeClickView;

  @UiThread
  public OpenDepositoryInBankActivity_ViewBinding(OpenDepositoryInBankActivity target) {
    // Searches the decor view of the activity's window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDepositoryInBankActivity_ViewBinding(final OpenDepositoryInBankActivity target,
      View source) {
    this.target = target;

    View view;
    target.etCardholderName = Utils.findRequiredViewAsType(source, R.id.et_cardholder_name, "field 'etCardholderName'", ClearEditText.class);
    target.etCardholderIdcardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_idcard_number, "field 'etCardholderIdcardNumber'", ClearEditText.class);
    target.etCardholderBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_bankcard_number, "field 'etCardholderBankcardNumber'", ClearEditText.class);
    target.etCardholderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_cardholder_phone_number, "field 'etCardholderPhoneNumber'", ClearEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    // show_context is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.show_context, "field 'showContext' and method 'onClick'");
    target.showContext = Utils.castView(view, R.id.show_context, "field 'showContext'", TextView.class);
    showContextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_close has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    closeClickView = view;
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
    OpenDepositoryInBankActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardholderName = null;
    target.etCardholderIdcardNumber = null;
    target.etCardholderBankcardNumber = null;
    target.etCardholderPhoneNumber = null;
    target.btnNext = null;
    target.showContext = null;

    // Removing the listeners stops later clicks from calling into the unbound activity.
    showContextClickView.setOnClickListener(null);
    showContextClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
