/*
 * Connects FriendStoryFragment's annotated view fields to the views in its inflated layout, and
 * clears them again. The constructor looks up each view by id in source and assigns it to the
 * target. unbind nulls the same six fields and drops the target, so each instance is used for one
 * view lifecycle.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvatro.R;

public class FriendStoryFragment_ViewBinding implements Unbinder {
  private FriendStoryFragment target;

  @UiThread
  public FriendStoryFragment_ViewBinding(FriendStoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, instead of leaving the
    // field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendStoryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
  }
}
