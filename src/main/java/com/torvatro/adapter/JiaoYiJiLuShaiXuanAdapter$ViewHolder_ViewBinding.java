/*
 * Binds the single goodsName TextView of JiaoYiJiLuShaiXuanAdapter.ViewHolder to its id in the
 * item view, and clears it on unbind; a second unbind throws.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class JiaoYiJiLuShaiXuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JiaoYiJiLuShaiXuanAdapter.ViewHolder target;

  @UiThread
  public JiaoYiJiLuShaiXuanAdapter$ViewHolder_ViewBinding(JiaoYiJiLuShaiXuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiJiLuShaiXuanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference lets the holder outlive its item view without keeping it alive.
    target.goodsName = null;
  }
}
