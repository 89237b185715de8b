/*
 * Binds and releases the view fields of MediaReportFragment. The constructor looks up each view by
 * id in the given root and assigns it, with its type, to the matching field; unbind sets all of
 * them back to null. Utils.findRequiredViewAsType fails, naming the quoted field, when an id is
 * missing or the view has another type.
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

public class MediaReportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; unbind sets it to null so a second call can be detected.
   */
  private MediaReportFragment target;

  @UiThread
  public MediaReportFragment_ViewBinding(MediaReportFragment target, View source) {
    this.target = target;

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
    MediaReportFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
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
