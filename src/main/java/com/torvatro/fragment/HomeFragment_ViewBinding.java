/*
 * Assigns HomeFragment's view fields from its layout by id and nulls them on unbind. The
 * constructor fills eleven fields, and unbind clears the same eleven and forgets the target.
 * Calling unbind twice throws.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Typed lookups require a view with that id to exist and to be of the given class; a mismatch
    // throws instead of leaving a null field.
    target.home_tz_listview = Utils.findRequiredViewAsType(source, R.id.home_tz_listview, "field 'home_tz_listview'", ListView.class);
    // fakeStatusBar and topView are looked up as plain View with no type check, so any view type
    // under those ids is accepted.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    target.iv_kefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'iv_kefu'", ImageView.class);
    target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", RelativeLayout.class);
    // The refresh layout is bound as the concrete SmartRefreshLayout class rather than the
    // RefreshLayout interface used in FriendStoryFragment.
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind: target is cleared just below, so any later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_tz_listview = null;
    target.fakeStatusBar = null;
    target.homeTitle = null;
    target.iv_kefu = null;
    target.layoutTopBar = null;
    target.homeRefreshLayout = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;
    target.topView = null;
  }
}
