/*
 * Binds ZhaiQuanCanChangeFragment's six annotated fields to views in source by resource ID and
 * routes clicks on the retry text to the fragment's onClick(View). That view is the only one with
 * a listener, so it is the only view kept for unbind(). unbind() clears the fragment fields and
 * the listener and throws if called twice.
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

public class ZhaiQuanCanChangeFragment_ViewBinding implements Unbinder {
  private ZhaiQuanCanChangeFragment target;

  private View viewErrorTvRefresh;

  @UiThread
  public ZhaiQuanCanChangeFragment_ViewBinding(final ZhaiQuanCanChangeFragment target,
      View source) {
    this.target = target;

    View view;
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // Looked up once without a type because it becomes both the errorTvRefresh field and the click
    // source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    viewErrorTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanCanChangeFragment target = this.target;
    // A null target means the bindings were already cleared; nulling it before the rest of the
    // work makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    // The listener captured the fragment through the final constructor parameter, which clearing
    // this.target does not release, so it must be removed here.
    viewErrorTvRefresh.setOnClickListener(null);
    viewErrorTvRefresh = null;
  }
}
