/*
 * Binds the views of the bond detail screen to the fields of its activity and wires three of them
 * to a click handler. Construction looks up each view by id in a root view, casts it and stores it
 * in the activity's field. The three clickable views are also kept here with debouncing listeners
 * that all forward to the activity's onViewClicked. unbind nulls every field and detaches those
 * listeners, and it may run only once per binding.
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

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class ZhaiQuanDetailActivity_ViewBinding implements Unbinder {
  private ZhaiQuanDetailActivity target;

  /**
   * The three clickable views are kept here as well as in the activity's fields, so unbind can
   * still detach their listeners after nulling the fields.
   */
  private View viewTzDetailZrxy;

  private View viewTzDetailTzht;

  private View viewTzDetailSeeAll;

  @UiThread
  public ZhaiQuanDetailActivity_ViewBinding(ZhaiQuanDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaiQuanDetailActivity_ViewBinding(final ZhaiQuanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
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
    // Fetched first as a plain View so one reference can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tz_detail_zrxy, "field 'tzDetailZrxy' and method 'onViewClicked'");
    target.tzDetailZrxy = Utils.castView(view, R.id.tz_detail_zrxy, "field 'tzDetailZrxy'", TextView.class);
    viewTzDetailZrxy = view;
    // The debouncing listener filters rapid repeat taps before forwarding, so one burst of taps
    // does not run the handler many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share this single handler, so onViewClicked has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_detail_tzht, "field 'tzDetailTzht' and method 'onViewClicked'");
    target.tzDetailTzht = Utils.castView(view, R.id.tz_detail_tzht, "field 'tzDetailTzht'", TextView.class);
    viewTzDetailTzht = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_detail_see_all, "field 'tzDetailSeeAll' and method 'onViewClicked'");
    target.tzDetailSeeAll = Utils.castView(view, R.id.tz_detail_see_all, "field 'tzDetailSeeAll'", TextView.class);
    viewTzDetailSeeAll = view;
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
    ZhaiQuanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above instead
    // of nulling things twice.
    this.target = null;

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

    // Each listener captures the target activity, so removing it releases the activity from these
    // views.
    viewTzDetailZrxy.setOnClickListener(null);
    viewTzDetailZrxy = null;
    viewTzDetailTzht.setOnClickListener(null);
    viewTzDetailTzht = null;
    viewTzDetailSeeAll.setOnClickListener(null);
    viewTzDetailSeeAll = null;
  }
}
