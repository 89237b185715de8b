/*
 * Binds the single goodsName TextView of a TouziShaiXuanAdapter holder and nulls it on unbind.
 * Calling unbind twice throws IllegalStateException because the first call clears target.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class TouziShaiXuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TouziShaiXuanAdapter.ViewHolder target;

  @UiThread
  public TouziShaiXuanAdapter$ViewHolder_ViewBinding(TouziShaiXuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the goods_name ID is absent from source or its view is not a TextView.
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouziShaiXuanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
  }
}
