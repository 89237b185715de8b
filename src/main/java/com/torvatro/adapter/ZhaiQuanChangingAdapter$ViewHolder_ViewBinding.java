/*
 * Resolves the ten views of a ZhaiQuanChangingAdapter row by id, assigns them to the holder and
 * undoes that on unbind. ButterKnife.bind in the holder constructor creates this object, so each
 * id must exist in the row layout. A missing view, or one of the wrong type, makes its lookup
 * throw an exception naming the field. unbind is one-shot: it clears target first, so a repeat
 * call throws IllegalStateException.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ZhaiQuanChangingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhaiQuanChangingAdapter.ViewHolder target;

  @UiThread
  public ZhaiQuanChangingAdapter$ViewHolder_ViewBinding(ZhaiQuanChangingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvZrName = Utils.findRequiredViewAsType(source, R.id.tv_zr_name, "field 'tvZrName'", TextView.class);
    target.ivZrZhai = Utils.findRequiredViewAsType(source, R.id.iv_zr_zhai, "field 'ivZrZhai'", TextView.class);
    target.ivZrNum = Utils.findRequiredViewAsType(source, R.id.iv_zr_num, "field 'ivZrNum'", TextView.class);
    target.zhuanquanStatus = Utils.findRequiredViewAsType(source, R.id.zhuanquan_status, "field 'zhuanquanStatus'", TextView.class);
    target.tvZrZrjg = Utils.findRequiredViewAsType(source, R.id.tv_zr_zrjg, "field 'tvZrZrjg'", TextView.class);
    target.tvZrZrje = Utils.findRequiredViewAsType(source, R.id.tv_zr_zrje, "field 'tvZrZrje'", TextView.class);
    target.tvZrSyje = Utils.findRequiredViewAsType(source, R.id.tv_zr_syje, "field 'tvZrSyje'", TextView.class);
    target.zrSyMoneyTitle = Utils.findRequiredViewAsType(source, R.id.zr_sy_money_title, "field 'zrSyMoneyTitle'", TextView.class);
    // zrMoneyLayout3 is the only field bound as a LinearLayout; every other field, including the
    // iv-prefixed ones, must be a TextView in the layout.
    target.zrMoneyLayout3 = Utils.findRequiredViewAsType(source, R.id.zr_money_layout3, "field 'zrMoneyLayout3'", LinearLayout.class);
    target.tvZrCancle = Utils.findRequiredViewAsType(source, R.id.tv_zr_cancle, "field 'tvZrCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanChangingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvZrName = null;
    target.ivZrZhai = null;
    target.ivZrNum = null;
    target.zhuanquanStatus = null;
    target.tvZrZrjg = null;
    target.tvZrZrje = null;
    target.tvZrSyje = null;
    target.zrSyMoneyTitle = null;
    target.zrMoneyLayout3 = null;
    target.tvZrCancle = null;
  }
}
