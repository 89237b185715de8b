/*
 * Binds the list, its container and the refresh layout of the lending-record screen by id, and
 * nulls them in unbind. unbind is allowed only once per binding.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class ProjectInvestRecordFragment_ViewBinding implements Unbinder {
  private ProjectInvestRecordFragment target;

  @UiThread
  public ProjectInvestRecordFragment_ViewBinding(ProjectInvestRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so all three ids
    // must be in the layout.
    target.layoutOrderList = Utils.findRequiredViewAsType(source, R.id.layout_order_list, "field 'layoutOrderList'", LinearLayout.class);
    target.orderListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'orderListview'", ListView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectInvestRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind fails the null check with
    // IllegalStateException.
    this.target = null;

    target.layoutOrderList = null;
    target.orderListview = null;
    target.homeRefreshLayout = null;
  }
}
