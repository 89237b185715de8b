/*
 * Wires each view of DirectInvestDetailsNewActivity's layout into the activity's fields and sends
 * clicks on four views (the error refresh text, the unpaid layout, the buy button and the share
 * button) to the activity's single onViewClicked(View) handler. The constructor looks up every
 * view under a root view, so it must run after the activity's content view is set or the required
 * lookups fail. The four clickable views are also kept here so that unbind() can detach their
 * listeners. unbind() then clears the activity's fields and may be called only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class DirectInvestDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private DirectInvestDetailsNewActivity target;

  /**
   * Held only so unbind() can remove the click listener set on it. The same view is also stored in
   * the activity's errorTvRefresh field, which unbind() clears separately.
   */
  private View viewErrorTvRefresh;

  private View viewLayoutNoPay;

  private View viewEnterBuy;

  @UiThread
  public DirectInvestDetailsNewActivity_ViewBinding(
      DirectInvestDetailsNewActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectInvestDetailsNewActivity_ViewBinding(
      final DirectInvestDetailsNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here, not later as a null field.
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", LinearLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // kept in a member so its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onViewClicked'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    viewErrorTvRefresh = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every click target here delegates
    // to the same onViewClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.ivYy = Utils.findRequiredViewAsType(source, R.id.iv_yy, "field 'ivYy'", ImageView.class);
    target.tvHowtimeKaishi = Utils.findRequiredViewAsType(source, R.id.tv_howtime_kaishi, "field 'tvHowtimeKaishi'", TextView.class);
    target.layoutWeikaishi = Utils.findRequiredViewAsType(source, R.id.layout_weikaishi, "field 'layoutWeikaishi'", LinearLayout.class);
    target.tv_kaishi = Utils.findRequiredViewAsType(source, R.id.tv_kaishi, "field 'tv_kaishi'", TextView.class);
    target.daojishiTimeHh = Utils.findRequiredViewAsType(source, R.id.daojishi_time_hh, "field 'daojishiTimeHh'", TextView.class);
    target.tvMaohao1 = Utils.findRequiredViewAsType(source, R.id.tv_maohao1, "field 'tvMaohao1'", TextView.class);
    target.daojishiTimeMm = Utils.findRequiredViewAsType(source, R.id.daojishi_time_mm, "field 'daojishiTimeMm'", TextView.class);
    target.tvMaohao2 = Utils.findRequiredViewAsType(source, R.id.tv_maohao2, "field 'tvMaohao2'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.layout_no_pay, "field 'layoutNoPay' and method 'onViewClicked'");
    target.layoutNoPay = Utils.castView(view, R.id.layout_no_pay, "field 'layoutNoPay'", LinearLayout.class);
    viewLayoutNoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_buy, "field 'enterBuy' and method 'onViewClicked'");
    target.enterBuy = Utils.castView(view, R.id.enter_buy, "field 'enterBuy'", Button.class);
    viewEnterBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // The share button gets a click handler and a kept reference but no activity field, so
    // unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Declared after the constructor but assigned in it. unbind() dereferences it, and it is
   * non-null whenever the constructor completed.
   */
  private View viewBtnShare;

  @Override
  @CallSuper
  public void unbind() {
    DirectInvestDetailsNewActivity target = this.target;
    // A second unbind() call fails here before any field is touched, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even while the activity
    // object stays referenced. Any activity code that runs after unbind() sees null in these
    // fields.
    target.tvTopTittle = null;
    target.layoutScroll = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
    target.ivYy = null;
    target.tvHowtimeKaishi = null;
    target.layoutWeikaishi = null;
    target.tv_kaishi = null;
    target.daojishiTimeHh = null;
    target.tvMaohao1 = null;
    target.daojishiTimeMm = null;
    target.tvMaohao2 = null;
    target.tvCountDown = null;
    target.layoutNoPay = null;
    target.tvZhifu = null;
    target.tvPayNum = null;
    target.enterBuy = null;
    target.layoutPay = null;
    target.layoutBottom = null;

    // Listeners are removed because each one holds the final target captured in the constructor,
    // which would otherwise keep the activity reachable from the views.
    viewErrorTvRefresh.setOnClickListener(null);
    viewErrorTvRefresh = null;
    viewLayoutNoPay.setOnClickListener(null);
    viewLayoutNoPay = null;
    viewEnterBuy.setOnClickListener(null);
    viewEnterBuy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
