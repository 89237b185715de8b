/*
 * Binds the four TextViews of a YaoQingDetailAdapter row into its holder by resource ID and nulls
 * them on unbind. A missing ID or a view that is not a TextView throws at bind time. A second
 * unbind throws IllegalStateException because the first call already cleared target.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class YaoQingDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YaoQingDetailAdapter.ViewHolder target;

  @UiThread
  public YaoQingDetailAdapter$ViewHolder_ViewBinding(YaoQingDetailAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder's fields; it is null after unbind.
    this.target = target;

    target.yaoqingTv1 = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv1, "field 'yaoqingTv1'", TextView.class);
    target.yaoqingTv2 = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv2, "field 'yaoqingTv2'", TextView.class);
    target.yaoqingTv3 = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv3, "field 'yaoqingTv3'", TextView.class);
    target.yaoqingTv4 = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv4, "field 'yaoqingTv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqingTv1 = null;
    target.yaoqingTv2 = null;
    target.yaoqingTv3 = null;
    target.yaoqingTv4 = null;
  }
}
