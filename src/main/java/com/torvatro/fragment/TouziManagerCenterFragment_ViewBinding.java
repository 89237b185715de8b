/*
 * Connects a TouziManagerCenterFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields, and routes clicks on the retry text to the fragment's
 * onClick. unbind reverses this once, nulling those fields and removing the click listener.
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

public class TouziManagerCenterFragment_ViewBinding implements Unbinder {
  private TouziManagerCenterFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296520;

  @UiThread
  public TouziManagerCenterFragment_ViewBinding(final TouziManagerCenterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing from
    // the layout or the view has another type.
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // The retry view is looked up once and serves as both a field and the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    view2131296520 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouziManagerCenterFragment target = this.target;
    // target doubles as the bound flag; it is nulled right after this check, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
