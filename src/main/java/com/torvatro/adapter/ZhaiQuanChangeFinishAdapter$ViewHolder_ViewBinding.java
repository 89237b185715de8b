/*
 * Binds the six text views of a ZhaiQuanChangeFinishAdapter row to the holder's fields and clears
 * them again on unbind. ButterKnife.bind, called from the holder's constructor, builds this
 * object. The layout must hold every id, and each lookup throws an exception naming the field when
 * its view is absent or is not a TextView.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ZhaiQuanChangeFinishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhaiQuanChangeFinishAdapter.ViewHolder target;

  @UiThread
  public ZhaiQuanChangeFinishAdapter$ViewHolder_ViewBinding(ZhaiQuanChangeFinishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvZrName = Utils.findRequiredViewAsType(source, R.id.tv_zr_name, "field 'tvZrName'", TextView.class);
    // ivZrZhai and ivZrNum are bound as TextView, so their layout views must be TextViews.
    target.ivZrZhai = Utils.findRequiredViewAsType(source, R.id.iv_zr_zhai, "field 'ivZrZhai'", TextView.class);
    target.ivZrNum = Utils.findRequiredViewAsType(source, R.id.iv_zr_num, "field 'ivZrNum'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanChangeFinishAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZrName = null;
    target.ivZrZhai = null;
    target.ivZrNum = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
  }
}
