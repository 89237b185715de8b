/*
 * Sets up TransferDebtDetailsActivity's UI wiring from a view tree: each id is looked up under the
 * root, cast to its field's type and stored straight into the activity's fields. Clickable views
 * also get a listener, and are kept in fields of this class so unbind() can reach them after the
 * activity's own fields are nulled. Any id missing from the tree or any type mismatch throws
 * during construction, so the activity's layout must already be in place before binding.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.torvatro.view.rulerview.RulerView;

/**
 * Binds the views of TransferDebtDetailsActivity to its fields and sends eight clickable views to
 * its single onViewClicked. unbind() undoes both. One instance serves one bind and at most one
 * successful unbind.
 */
public class TransferDebtDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(); a null value here is what makes a
   * second unbind() throw instead of clearing twice.
   */
  private TransferDebtDetailsActivity target;

  /**
   * This and the seven View fields below hold each clickable view apart from the activity's typed
   * fields, because unbind() nulls those typed fields before it detaches the listeners.
   */
  private View editClickedView;

  private View bugNumClickedView;

  private View chongzhiClickedView;

  private View enterBuyClickedView;

  private View showContextClickedView;

  private View detailsClickedView;

  private View refreshClickedView;

  private View shareClickedView;

  /**
   * Uses the window's decor view as the search root, so every bound id may sit anywhere in the
   * activity's window; calling this before the content view is set makes the first required lookup
   * throw.
   */
  @UiThread
  public TransferDebtDetailsActivity_ViewBinding(TransferDebtDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works through one id at a time and writes into the activity's fields as it goes, so a failure
   * partway leaves the earlier fields set and the later ones untouched.
   */
  @UiThread
  public TransferDebtDetailsActivity_ViewBinding(final TransferDebtDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup feeds the typed field, the
    // listener and the field kept for unbind().
    View view;
    // Looks up and casts in one call; the quoted text only names the field in the exception
    // message if the id is absent or the view has another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    // Clickable views are fetched as plain View first, then cast separately, because the same
    // untyped reference is also stored in shareClickedView for unbind().
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    shareClickedView = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // pointing at the activity until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvExpectRateDesDebt = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_des_debt, "field 'tvExpectRateDesDebt'", TextView.class);
    target.tvExpectRateNumDebt = Utils.findRequiredViewAsType(source, R.id.tv_expect_rate_num_debt, "field 'tvExpectRateNumDebt'", TextView.class);
    target.tvProjectNameDebt = Utils.findRequiredViewAsType(source, R.id.tv_project_name_debt, "field 'tvProjectNameDebt'", TextView.class);
    target.tvProjectNameNumDebt = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num_debt, "field 'tvProjectNameNumDebt'", TextView.class);
    target.tvProjectMoneyDebt = Utils.findRequiredViewAsType(source, R.id.tv_project_money_debt, "field 'tvProjectMoneyDebt'", TextView.class);
    target.tvProjectMoneyNumDebt = Utils.findRequiredViewAsType(source, R.id.tv_project_money_num_debt, "field 'tvProjectMoneyNumDebt'", TextView.class);
    target.tvAllAccountHavafull = Utils.findRequiredViewAsType(source, R.id.tv_all_account_havafull, "field 'tvAllAccountHavafull'", TextView.class);
    target.progressBarDebt = Utils.findRequiredViewAsType(source, R.id.progress_bar_debt, "field 'progressBarDebt'", ProgressBar.class);
    target.tvProgressJinduDebt = Utils.findRequiredViewAsType(source, R.id.tv_progress_jindu_debt, "field 'tvProgressJinduDebt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    editClickedView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, so a quick double tap calls onViewClicked once. All eight listeners pass the
    // clicked view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bug_num, "field 'tvBugNum' and method 'onViewClicked'");
    // This view is cast to EditText, yet its clicks still go to the shared onViewClicked like the
    // buttons.
    target.tvBugNum = Utils.castView(view, R.id.tv_bug_num, "field 'tvBugNum'", EditText.class);
    bugNumClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // RulerView is a project view class, so the layout must declare exactly that class (or a
    // subclass) under rv_view for the cast to pass.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RulerView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi_btn, "field 'tvChongzhiBtn' and method 'onViewClicked'");
    target.tvChongzhiBtn = Utils.castView(view, R.id.tv_chongzhi_btn, "field 'tvChongzhiBtn'", TextView.class);
    chongzhiClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAccountYue = Utils.findRequiredViewAsType(source, R.id.tv_account_yue, "field 'tvAccountYue'", TextView.class);
    target.layoutBase = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layoutBase'", LinearLayout.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", ScrollView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_buy, "field 'enterBuy' and method 'onViewClicked'");
    target.enterBuy = Utils.castView(view, R.id.enter_buy, "field 'enterBuy'", Button.class);
    enterBuyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.ivYy = Utils.findRequiredViewAsType(source, R.id.iv_yy, "field 'ivYy'", ImageView.class);
    // For a CheckBox, Android toggles the checked state before it calls the click listener, so
    // onViewClicked already sees the new isChecked() value.
    view = Utils.findRequiredView(source, R.id.cb_show_context, "field 'cbShowContext' and method 'onViewClicked'");
    target.cbShowContext = Utils.castView(view, R.id.cb_show_context, "field 'cbShowContext'", CheckBox.class);
    showContextClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.showContext = Utils.findRequiredViewAsType(source, R.id.show_context, "field 'showContext'", TextView.class);
    target.layoutXieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layoutXieyi'", RelativeLayout.class);
    // Setting a click listener also makes this FrameLayout clickable, so taps anywhere inside it
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_details, "field 'layoutDetails' and method 'onViewClicked'");
    target.layoutDetails = Utils.castView(view, R.id.layout_details, "field 'layoutDetails'", FrameLayout.class);
    detailsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUnitTime = Utils.findRequiredViewAsType(source, R.id.tv_unit_time, "field 'tvUnitTime'", TextView.class);
    target.layoutRlBase = Utils.findRequiredViewAsType(source, R.id.layout_rl_base, "field 'layoutRlBase'", RelativeLayout.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // Refresh button bound as a TextView; its clicks are routed to onViewClicked the same way as
    // the other seven.
    view = Utils.findRequiredView(source, R.id.tv_refresh_btn, "field 'tvRefreshBtn' and method 'onViewClicked'");
    target.tvRefreshBtn = Utils.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'", TextView.class);
    refreshClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the null check so the activity can still be cleared
    // after this.target is set to null.
    TransferDebtDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // holds views from the bound tree; code in the activity must not touch these fields after
    // unbind().
    target.btnBack = null;
    target.tvTopTittle = null;
    target.btnShare = null;
    target.layoutTitle = null;
    target.tvExpectRateDesDebt = null;
    target.tvExpectRateNumDebt = null;
    target.tvProjectNameDebt = null;
    target.tvProjectNameNumDebt = null;
    target.tvProjectMoneyDebt = null;
    target.tvProjectMoneyNumDebt = null;
    target.tvAllAccountHavafull = null;
    target.progressBarDebt = null;
    target.tvProgressJinduDebt = null;
    target.ivEdit = null;
    target.tvBugNum = null;
    target.rvView = null;
    target.tvShouyi = null;
    target.ivAccount = null;
    target.tvChongzhiBtn = null;
    target.tvAccountYue = null;
    target.layoutBase = null;
    target.layoutScroll = null;
    target.tvZhifu = null;
    target.tvPayNum = null;
    target.enterBuy = null;
    target.layoutPay = null;
    target.layoutBottom = null;
    target.ivYy = null;
    target.cbShowContext = null;
    target.showContext = null;
    target.layoutXieyi = null;
    target.layoutDetails = null;
    target.tvUnitTime = null;
    target.layoutRlBase = null;
    target.ivNoDataImg = null;
    target.tvNoData = null;
    target.tvRefreshBtn = null;
    target.layoutError = null;

    // Detaching each listener drops the views' reference to the activity held through the captured
    // target; each stored view is then nulled, and the order among the eight pairs has no effect.
    editClickedView.setOnClickListener(null);
    editClickedView = null;
    bugNumClickedView.setOnClickListener(null);
    bugNumClickedView = null;
    chongzhiClickedView.setOnClickListener(null);
    chongzhiClickedView = null;
    enterBuyClickedView.setOnClickListener(null);
    enterBuyClickedView = null;
    showContextClickedView.setOnClickListener(null);
    showContextClickedView = null;
    detailsClickedView.setOnClickListener(null);
    detailsClickedView = null;
    refreshClickedView.setOnClickListener(null);
    refreshClickedView = null;
    shareClickedView.setOnClickListener(null);
    shareClickedView = null;
  }
}
