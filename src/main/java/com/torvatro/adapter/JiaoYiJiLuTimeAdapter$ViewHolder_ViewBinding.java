/*
 * Binds the five TextView fields of JiaoYiJiLuTimeAdapter.ViewHolder to children of a row view by
 * id, and nulls them on unbind. A missing id or a view of the wrong type throws during
 * construction. Clearing the target makes a second unbind throw.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class JiaoYiJiLuTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiaoYiJiLuTimeAdapter.ViewHolder target;

  @UiThread
  public JiaoYiJiLuTimeAdapter$ViewHolder_ViewBinding(JiaoYiJiLuTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The id is looked up with its exact case, tv_Year, so the layout must use the same spelling.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_Year, "field 'tvYear'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCaozuoMoney = Utils.findRequiredViewAsType(source, R.id.tv_caozuo_money, "field 'tvCaozuoMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiJiLuTimeAdapter.ViewHolder target = this.target;
    // A null target shows that unbind has already cleared these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvInfo = null;
    target.tvCaozuoMoney = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
