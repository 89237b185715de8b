/*
 * Binds the five TextViews of one TouZiFinishAdapter row into its holder by resource ID and nulls
 * them on unbind. A lookup throws when an ID is missing or the view is not a TextView, so layout
 * mismatches fail at bind time. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class TouZiFinishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TouZiFinishAdapter.ViewHolder target;

  @UiThread
  public TouZiFinishAdapter$ViewHolder_ViewBinding(TouZiFinishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvZrName = Utils.findRequiredViewAsType(source, R.id.tv_zr_name, "field 'tvZrName'", TextView.class);
    target.ivZrZhai = Utils.findRequiredViewAsType(source, R.id.iv_zr_zhai, "field 'ivZrZhai'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouZiFinishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the null check above rejects repeated unbind calls.
    this.target = null;

    target.tvZrName = null;
    target.ivZrZhai = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
  }
}
