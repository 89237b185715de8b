/*
 * Connects HuanKuanRiLiActivity to its layout with Butter Knife: the constructor looks up each
 * view by id, casts it into the activity's fields, and routes title taps to the activity's
 * onClick; unbind clears those fields and the click listener.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.torvatro.R;
import com.telrodex.widget.MyListView;

public class HuanKuanRiLiActivity_ViewBinding implements Unbinder {
  private HuanKuanRiLiActivity target;

  private View view2131297436;

  @UiThread
  public HuanKuanRiLiActivity_ViewBinding(HuanKuanRiLiActivity target) {
    // Uses the window's decor view as the root for all lookups, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanKuanRiLiActivity_ViewBinding(final HuanKuanRiLiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without the title fails at bind
    // time instead of later.
    view = Utils.findRequiredView(source, R.id.tv_top_tittle, "field 'tvTopTittle' and method 'onClick'");
    target.tvTopTittle = Utils.castView(view, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    // The title view is kept so unbind can detach its listener.
    view2131297436 = view;
    // DebouncingOnClickListener drops repeat taps that arrive together before passing a click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.returnToday = Utils.findRequiredViewAsType(source, R.id.return_today, "field 'returnToday'", TextView.class);
    target.riliTongji = Utils.findRequiredViewAsType(source, R.id.rili_tongji, "field 'riliTongji'", TextView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    target.errorTvRefresh = Utils.findRequiredViewAsType(source, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanKuanRiLiActivity target = this.target;
    // A second unbind call fails here, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.returnToday = null;
    target.riliTongji = null;
    target.monthPager = null;
    target.listview = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
  }
}
