/*
 * Connects a ZhaiQuanFinishFragment to its inflated views. The constructor looks up each view by
 * id, assigns it to the matching fragment field, and routes the retry link's clicks to the
 * fragment's onClick; unbind reverses all of this. The retry view is also kept in its own field
 * because unbind must remove its listener after the fragment's fields are cleared.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class ZhaiQuanFinishFragment_ViewBinding implements Unbinder {
  private ZhaiQuanFinishFragment target;

  private View errorTvRefreshView;

  @UiThread
  public ZhaiQuanFinishFragment_ViewBinding(final ZhaiQuanFinishFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    errorTvRefreshView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanFinishFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    errorTvRefreshView.setOnClickListener(null);
    errorTvRefreshView = null;
  }
}
