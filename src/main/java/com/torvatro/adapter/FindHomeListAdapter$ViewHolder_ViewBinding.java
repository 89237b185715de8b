/*
 * Connects a FindHomeListAdapter.ViewHolder to an article row. The constructor finds seven child
 * views by id and stores them in the holder, and unbind sets the same fields back to null.
 * Unbinding twice throws because target is cleared on the first call.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class FindHomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindHomeListAdapter.ViewHolder target;

  @UiThread
  public FindHomeListAdapter$ViewHolder_ViewBinding(FindHomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvZixunDes = Utils.findRequiredViewAsType(source, R.id.tv_zixun_des, "field 'tvZixunDes'", TextView.class);
    target.tvZixunTime = Utils.findRequiredViewAsType(source, R.id.tv_zixun_time, "field 'tvZixunTime'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.ivWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
    // The divider is bound as a plain View because the adapter only changes its visibility; like
    // the lookups above, it throws if the id is absent.
    target.itemJianGe = Utils.findRequiredView(source, R.id.item_jiange, "field 'itemJianGe'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHomeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tvZixunDes = null;
    target.tvZixunTime = null;
    target.tvWatchNum = null;
    target.ivWatch = null;
    target.tvZanNum = null;
    target.ivItemImg = null;
    target.itemJianGe = null;
  }
}
