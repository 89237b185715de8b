/*
 * Binds the views of CampaignListActivity's layout into its fields and later clears them again.
 * The one-argument constructor searches under the window's decor view, and the two-argument one
 * does the lookups. unbind sets the fields back to null, so it must run after construction and
 * only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class CampaignListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CampaignListActivity target;

  @UiThread
  public CampaignListActivity_ViewBinding(CampaignListActivity target) {
    // Uses the whole window content as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignListActivity_ViewBinding(CampaignListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignListActivity target = this.target;
    // A second unbind throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
  }
}
