/*
 * Wires the views of DirectDetailsHavaFullFragment. The constructor finds each view by id in the
 * given root, checks its type and stores it in the fragment's matching field, and unbind later
 * sets all those fields back to null. The fragment gets an instance through ButterKnife.bind and
 * keeps it as its Unbinder.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;
import com.telrodex.widget.MyListView;

public class DirectDetailsHavaFullFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private DirectDetailsHavaFullFragment target;

  /**
   * Meant for the main thread. A missing id or a view of the wrong type makes
   * findRequiredViewAsType throw with the field named in its message, so every id listed here must
   * exist in the bound layout.
   */
  @UiThread
  public DirectDetailsHavaFullFragment_ViewBinding(DirectDetailsHavaFullFragment target,
      View source) {
    this.target = target;

    target.tvExpectRateDesHavafull = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_des_havafull, "field 'tvExpectRateDesHavafull'", TextView.class);
    target.tvExpectRateNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_num_havafull, "field 'tvExpectRateNumHavafull'", TextView.class);
    target.tvProjectNameHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_name_havafull, "field 'tvProjectNameHavafull'", TextView.class);
    target.tvProjectNameNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num_havafull, "field 'tvProjectNameNumHavafull'", TextView.class);
    target.tvProjectMoneyHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_money_havafull, "field 'tvProjectMoneyHavafull'", TextView.class);
    target.tvProjectMoneyNumHavafull = Utils.findRequiredViewAsType(source, R.id.tv_project_money_num_havafull, "field 'tvProjectMoneyNumHavafull'", TextView.class);
    target.progressBarHavafull = Utils.findRequiredViewAsType(source, R.id.progress_bar_havafull, "field 'progressBarHavafull'", ProgressBar.class);
    target.tvProgressJinduHavafull = Utils.findRequiredViewAsType(source, R.id.tv_progress_jindu_havafull, "field 'tvProgressJinduHavafull'", TextView.class);
    target.tvTagHavafull = Utils.findRequiredViewAsType(source, R.id.tv_tag_havafull, "field 'tvTagHavafull'", TextView.class);
    target.ivHavafull = Utils.findRequiredViewAsType(source, R.id.iv_havafull, "field 'ivHavafull'", ImageView.class);
    target.layoutOrderList = Utils.findRequiredViewAsType(source, R.id.layout_order_list, "field 'layoutOrderList'", LinearLayout.class);
    target.orderListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'orderListview'", MyListView.class);
    target.tvRefreshAll = Utils.findRequiredViewAsType(source, R.id.tv_refresh_all, "field 'tvRefreshAll'", TextView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that override this must call super. Because target is cleared first, a second call
   * fails with "Bindings already cleared." rather than running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectDetailsHavaFullFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that touches them after unbind
    // fails with a NullPointerException.
    target.tvExpectRateDesHavafull = null;
    target.tvExpectRateNumHavafull = null;
    target.tvProjectNameHavafull = null;
    target.tvProjectNameNumHavafull = null;
    target.tvProjectMoneyHavafull = null;
    target.tvProjectMoneyNumHavafull = null;
    target.progressBarHavafull = null;
    target.tvProgressJinduHavafull = null;
    target.tvTagHavafull = null;
    target.ivHavafull = null;
    target.layoutOrderList = null;
    target.orderListview = null;
    target.tvRefreshAll = null;
    target.homeRefreshLayout = null;
  }
}
