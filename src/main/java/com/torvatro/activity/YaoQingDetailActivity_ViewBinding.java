/*
 * Wires and clears the seven view fields of YaoQingDetailActivity that the refresh and error-state
 * logic use. The one-argument constructor searches the window's decor view, so the content view
 * must be set first. unbind nulls each field and may run only once.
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

public class YaoQingDetailActivity_ViewBinding implements Unbinder {
  private YaoQingDetailActivity target;

  @UiThread
  public YaoQingDetailActivity_ViewBinding(YaoQingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingDetailActivity_ViewBinding(YaoQingDetailActivity target, View source) {
    this.target = target;

    // The top-bar title id is bound to the field tvTitle, so the field name and the id differ. The
    // quoted string is what appears in the exception if the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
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
    YaoQingDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
  }
}
