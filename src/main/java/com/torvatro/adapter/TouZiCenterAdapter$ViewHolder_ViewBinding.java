/*
 * Looks up the eight TextViews of one TouZiCenterAdapter row by resource ID and stores them in the
 * holder's fields, then clears them again on unbind. The constructor must run for a holder before
 * getView reads any of its fields. unbind may be called only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class TouZiCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private TouZiCenterAdapter.ViewHolder target;

  @UiThread
  public TouZiCenterAdapter$ViewHolder_ViewBinding(TouZiCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not a TextView,
    // so a mismatched layout fails here at bind time.
    target.tvTzName = Utils.findRequiredViewAsType(source, R.id.tv_tz_name, "field 'tvTzName'", TextView.class);
    target.ivTzZhai = Utils.findRequiredViewAsType(source, R.id.iv_tz_zhai, "field 'ivTzZhai'", TextView.class);
    target.tvTzStatus = Utils.findRequiredViewAsType(source, R.id.tv_tz_status, "field 'tvTzStatus'", TextView.class);
    target.tvTzDsbj = Utils.findRequiredViewAsType(source, R.id.tv_tz_dsbj, "field 'tvTzDsbj'", TextView.class);
    target.tvTzDslx = Utils.findRequiredViewAsType(source, R.id.tv_tz_dslx, "field 'tvTzDslx'", TextView.class);
    target.tvTzDqNum = Utils.findRequiredViewAsType(source, R.id.tv_tz_dq_num, "field 'tvTzDqNum'", TextView.class);
    target.tvTzAllNum = Utils.findRequiredViewAsType(source, R.id.tv_tz_all_num, "field 'tvTzAllNum'", TextView.class);
    target.tvTzFxTime = Utils.findRequiredViewAsType(source, R.id.tv_tz_fx_time, "field 'tvTzFxTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouZiCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the null check above.
    this.target = null;

    target.tvTzName = null;
    target.ivTzZhai = null;
    target.tvTzStatus = null;
    target.tvTzDsbj = null;
    target.tvTzDslx = null;
    target.tvTzDqNum = null;
    target.tvTzAllNum = null;
    target.tvTzFxTime = null;
  }
}
