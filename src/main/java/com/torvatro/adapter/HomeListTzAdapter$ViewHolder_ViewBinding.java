/*
 * Binds each view field of a HomeListTzAdapter.ViewHolder to the matching child of a row view, and
 * later clears those fields again. The constructor looks up each id under the source view,
 * checking both that it exists and that it has the expected type, and keeps the holder as the
 * target. unbind nulls the same ten fields and drops the target, so it works only once for each
 * binding.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class HomeListTzAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is null once unbind has run, and that is how a second
   * unbind call is caught.
   */
  private HomeListTzAdapter.ViewHolder target;

  @UiThread
  public HomeListTzAdapter$ViewHolder_ViewBinding(HomeListTzAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view has another type, and the
    // quoted field name goes into that error, so the row layout must contain all ten ids.
    target.tvRateValue = Utils.findRequiredViewAsType(source, R.id.tv_rate_value, "field 'tvRateValue'", TextView.class);
    target.tvProjectIns = Utils.findRequiredViewAsType(source, R.id.tv_project_ins, "field 'tvProjectIns'", TextView.class);
    target.tvQixian = Utils.findRequiredViewAsType(source, R.id.tv_qixian, "field 'tvQixian'", TextView.class);
    target.tvGuimo = Utils.findRequiredViewAsType(source, R.id.tv_guimo, "field 'tvGuimo'", TextView.class);
    target.tvRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_rate_title, "field 'tvRateTitle'", TextView.class);
    target.tvBorrowName = Utils.findRequiredViewAsType(source, R.id.tv_borrow_name, "field 'tvBorrowName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    target.tvTouMan = Utils.findRequiredViewAsType(source, R.id.tv_touman, "field 'tvTouMan'", TextView.class);
    target.tvWeiKaiShi = Utils.findRequiredViewAsType(source, R.id.tv_weikaishi, "field 'tvWeiKaiShi'", TextView.class);
    target.layoutJianGeXian = Utils.findRequiredViewAsType(source, R.id.layout_jiangexian, "field 'layoutJianGeXian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListTzAdapter.ViewHolder target = this.target;
    // The target is read and cleared before the fields are touched, so a repeated call throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateValue = null;
    target.tvProjectIns = null;
    target.tvQixian = null;
    target.tvGuimo = null;
    target.tvRateTitle = null;
    target.tvBorrowName = null;
    target.progressbar = null;
    target.tvTouMan = null;
    target.tvWeiKaiShi = null;
    target.layoutJianGeXian = null;
  }
}
