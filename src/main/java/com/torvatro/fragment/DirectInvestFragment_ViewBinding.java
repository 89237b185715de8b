/*
 * Fills the fragment's six view fields from its inflated layout and clears them again on unbind.
 * The constructor looks up each id with findRequiredViewAsType, which fails if a view is missing
 * or has a different type. DirectInvestFragment obtains this through ButterKnife.bind in initView
 * and calls unbind in onDestroy.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class DirectInvestFragment_ViewBinding implements Unbinder {
  private DirectInvestFragment target;

  @UiThread
  public DirectInvestFragment_ViewBinding(DirectInvestFragment target, View source) {
    this.target = target;

    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectInvestFragment target = this.target;
    // target is set to null after the first unbind, so calling unbind a second time throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvestList = null;
    target.homeRefreshLayout = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
  }
}
