/*
 * Binds a ZijinXiangqingListAdapter row's color swatch view and three text views to the holder,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates this object.
 * Every id must be in the layout, and a missing view makes its lookup throw an exception naming
 * the field.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ZijinXiangqingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZijinXiangqingListAdapter.ViewHolder target;

  @UiThread
  public ZijinXiangqingListAdapter$ViewHolder_ViewBinding(ZijinXiangqingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The swatch is fetched as a plain View with no type check, because only its background color
    // is set.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBl = Utils.findRequiredViewAsType(source, R.id.tv_bl, "field 'tvBl'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZijinXiangqingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tvName = null;
    target.tvBl = null;
    target.tvMoney = null;
  }
}
