/*
 * Assigns TouZiDetailActivity's view fields from a source view, looking each one up by id and
 * type. Four of those views get debouncing click listeners that all call onViewClicked, which then
 * tells them apart by id. unbind reverses both steps.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.MyListView;

public class TouZiDetailActivity_ViewBinding implements Unbinder {
  private TouZiDetailActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the activity's own fields are nulled.
   */
  private View zrxyClickView;
  private View tzhtClickView;
  private View seeAllClickView;
  private View sqzrClickView;

  @UiThread
  public TouZiDetailActivity_ViewBinding(TouZiDetailActivity target) {
    // Uses the window's decor view as the source, so every id must be present in the layout set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouZiDetailActivity_ViewBinding(final TouZiDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // text names the field in that error.
    target.tzName = Utils.findRequiredViewAsType(source, R.id.tz_name, "field 'tzName'", TextView.class);
    target.tzDetailNhsyl = Utils.findRequiredViewAsType(source, R.id.tz_detail_nhsyl, "field 'tzDetailNhsyl'", TextView.class);
    target.tzDetailQxNow = Utils.findRequiredViewAsType(source, R.id.tz_detail_qx_now, "field 'tzDetailQxNow'", TextView.class);
    target.tzDetailQxAll = Utils.findRequiredViewAsType(source, R.id.tz_detail_qx_all, "field 'tzDetailQxAll'", TextView.class);
    target.tzDetailYslx = Utils.findRequiredViewAsType(source, R.id.tz_detail_yslx, "field 'tzDetailYslx'", TextView.class);
    target.tzDetailEndTime = Utils.findRequiredViewAsType(source, R.id.tz_detail_end_time, "field 'tzDetailEndTime'", TextView.class);
    target.tzDetailListview1 = Utils.findRequiredViewAsType(source, R.id.tz_detail_listview1, "field 'tzDetailListview1'", MyListView.class);
    target.tzDetailListview2 = Utils.findRequiredViewAsType(source, R.id.tz_detail_listview2, "field 'tzDetailListview2'", MyListView.class);
    target.tzDetailListview3 = Utils.findRequiredViewAsType(source, R.id.tz_detail_listview3, "field 'tzDetailListview3'", MyListView.class);
    target.tzDetailHkjhLayout = Utils.findRequiredViewAsType(source, R.id.tz_detail_hkjh_layout, "field 'tzDetailHkjhLayout'", LinearLayout.class);
    View view;
    // The error text names both the field and the click method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.tz_detail_zrxy, "field 'tzDetailZrxy' and method 'onViewClicked'");
    target.tzDetailZrxy = Utils.castView(view, R.id.tz_detail_zrxy, "field 'tzDetailZrxy'", TextView.class);
    zrxyClickView = view;
    // The debouncing listener drops a second click that arrives too soon, so a double tap does not
    // start two screens or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_detail_tzht, "field 'tzDetailTzht' and method 'onViewClicked'");
    target.tzDetailTzht = Utils.castView(view, R.id.tz_detail_tzht, "field 'tzDetailTzht'", TextView.class);
    tzhtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_detail_see_all, "field 'tzDetailSeeAll' and method 'onViewClicked'");
    target.tzDetailSeeAll = Utils.castView(view, R.id.tz_detail_see_all, "field 'tzDetailSeeAll'", TextView.class);
    seeAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_detail_sqzr, "field 'tzDetailSqzr' and method 'onViewClicked'");
    target.tzDetailSqzr = Utils.castView(view, R.id.tz_detail_sqzr, "field 'tzDetailSqzr'", TextView.class);
    sqzrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TouZiDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; any later use of these fields fails
    // with a NullPointerException.
    target.tzName = null;
    target.tzDetailNhsyl = null;
    target.tzDetailQxNow = null;
    target.tzDetailQxAll = null;
    target.tzDetailYslx = null;
    target.tzDetailEndTime = null;
    target.tzDetailListview1 = null;
    target.tzDetailListview2 = null;
    target.tzDetailListview3 = null;
    target.tzDetailHkjhLayout = null;
    target.tzDetailZrxy = null;
    target.tzDetailTzht = null;
    target.tzDetailSeeAll = null;
    target.tzDetailSqzr = null;

    // Clearing the listeners releases the inner classes that hold the activity through `target`.
    zrxyClickView.setOnClickListener(null);
    zrxyClickView = null;
    tzhtClickView.setOnClickListener(null);
    tzhtClickView = null;
    seeAllClickView.setOnClickListener(null);
    seeAllClickView = null;
    sqzrClickView.setOnClickListener(null);
    sqzrClickView = null;
  }
}
