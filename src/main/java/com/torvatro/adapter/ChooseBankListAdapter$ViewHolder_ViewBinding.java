/*
 * Binds a bank choice row's logo, name, card tail and check mark to a
 * ChooseBankListAdapter.ViewHolder. The constructor fills all four fields, and unbind nulls them;
 * unbind may be called only once.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.CircularImage;

public class ChooseBankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseBankListAdapter.ViewHolder target;

  @UiThread
  public ChooseBankListAdapter$ViewHolder_ViewBinding(ChooseBankListAdapter.ViewHolder target,
      View source) {
    // The holder stays referenced here until unbind clears it.
    this.target = target;

    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", CircularImage.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankcard4 = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_4, "field 'tvBankcard4'", TextView.class);
    target.checkBankYes = Utils.findRequiredViewAsType(source, R.id.check_bank_yes, "field 'checkBankYes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankcard4 = null;
    target.checkBankYes = null;
  }
}
