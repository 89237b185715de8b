/*
 * Connects a FindListItemAdapter.ViewHolder to an article row. The constructor finds eight child
 * views, including a LinearLayout, and unbind nulls each of those fields. Each binding serves one
 * holder, and a second unbind throws.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class FindListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindListItemAdapter.ViewHolder target;

  @UiThread
  public FindListItemAdapter$ViewHolder_ViewBinding(FindListItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type; the
    // quoted name identifies the failing field in the message.
    target.tvZixunDes = Utils.findRequiredViewAsType(source, R.id.tv_zixun_des, "field 'tvZixunDes'", TextView.class);
    target.tvZixunTime = Utils.findRequiredViewAsType(source, R.id.tv_zixun_time, "field 'tvZixunTime'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.ivWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'ivWatch'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
    target.itemJiange = Utils.findRequiredView(source, R.id.item_jiange, "field 'itemJiange'");
    // The inflated layout must contain a LinearLayout with this id for the lookup to succeed.
    target.layoutFirstItem = Utils.findRequiredViewAsType(source, R.id.layout_first_item, "field 'layoutFirstItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZixunDes = null;
    target.tvZixunTime = null;
    target.tvWatchNum = null;
    target.ivWatch = null;
    target.tvZanNum = null;
    target.ivItemImg = null;
    target.itemJiange = null;
    target.layoutFirstItem = null;
  }
}
