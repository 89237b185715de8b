/*
 * Binds the views of the activity's layout to its fields and forwards clicks on the error panel's
 * refresh view to target.onClick. The constructor looks up every view once and installs the click
 * listener. unbind later clears the fields and detaches the listener, so it must be called only
 * once and only after construction. The refresh view is also kept in this object, because after
 * unbind the target no longer holds it.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.MyListView;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class ZiJinMingXiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private ZiJinMingXiActivity target;

  /**
   * Keeps the refresh view so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View view2131296520;

  @UiThread
  public ZiJinMingXiActivity_ViewBinding(ZiJinMingXiActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiJinMingXiActivity_ViewBinding(final ZiJinMingXiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here and not later on first use.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChartView.class);
    target.zijinListview = Utils.findRequiredViewAsType(source, R.id.zijin_listview, "field 'zijinListview'", MyListView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
    target.ljsyMoney = Utils.findRequiredViewAsType(source, R.id.ljsy_money, "field 'ljsyMoney'", TextView.class);
    target.ljtzMoney = Utils.findRequiredViewAsType(source, R.id.ljtz_money, "field 'ljtzMoney'", TextView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // The refresh view is found once and used both as a field and as the click source, so the
    // listener is attached to the same view the activity holds.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    view2131296520 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before it re-enables
    // itself, so a quick double tap triggers only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.dataContent = Utils.findRequiredViewAsType(source, R.id.data_content, "field 'dataContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiJinMingXiActivity target = this.target;
    // A second unbind throws, so a double release is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call hits the check
    // above.
    this.target = null;

    target.tvTopTittle = null;
    target.chart = null;
    target.zijinListview = null;
    target.lineChart = null;
    target.ljsyMoney = null;
    target.ljtzMoney = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
    target.dataContent = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
