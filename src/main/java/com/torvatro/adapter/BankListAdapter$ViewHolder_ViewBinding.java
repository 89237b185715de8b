/*
 * Binds a bank list row's logo, name, phone, card tail, selection mark and background image to a
 * BankListAdapter.ViewHolder. The constructor fills every field from the row view. unbind nulls
 * them again and may run only once.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.RoundImageView;

public class BankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.ViewHolder target;

  /**
   * Called with the holder and the inflated row; a missing or mistyped view makes the lookup
   * throw.
   */
  @UiThread
  public BankListAdapter$ViewHolder_ViewBinding(BankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", CircularImage.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone, "field 'tvBankPhone'", TextView.class);
    target.tvBankCardTrail = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_trail, "field 'tvBankCardTrail'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.layoutCeng = Utils.findRequiredViewAsType(source, R.id.layout_ceng, "field 'layoutCeng'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.ViewHolder target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankPhone = null;
    target.tvBankCardTrail = null;
    target.tvChoose = null;
    target.layoutCeng = null;
  }
}
