/*
 * Connects a ProjectQiYeZhiTouTzAdapter.ViewHolder to the twelve views of one project row, and
 * clears them again in unbind. The constructor looks up each field by id in the row view. unbind
 * drops the target first and then nulls the fields in the same order.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ProjectQiYeZhiTouTzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectQiYeZhiTouTzAdapter.ViewHolder target;

  @UiThread
  public ProjectQiYeZhiTouTzAdapter$ViewHolder_ViewBinding(
      ProjectQiYeZhiTouTzAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout has no view with that id, so all
    // twelve ids must stay in adapter_item_project_zt.
    target.tvBorrowName = Utils.findRequiredViewAsType(source, R.id.tv_borrow_name, "field 'tvBorrowName'", TextView.class);
    target.tvIsxinshou = Utils.findRequiredViewAsType(source, R.id.tv_isxinshou, "field 'tvIsxinshou'", TextView.class);
    target.tvIszhai = Utils.findRequiredViewAsType(source, R.id.tv_iszhai, "field 'tvIszhai'", TextView.class);
    target.tvIszhekou = Utils.findRequiredViewAsType(source, R.id.tv_iszhekou, "field 'tvIszhekou'", TextView.class);
    target.tvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'", TextView.class);
    target.tvBorrowDes = Utils.findRequiredViewAsType(source, R.id.tv_borrow_des, "field 'tvBorrowDes'", TextView.class);
    target.tvBorrowQixian = Utils.findRequiredViewAsType(source, R.id.tv_borrow_qixian, "field 'tvBorrowQixian'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDowhat = Utils.findRequiredViewAsType(source, R.id.tv_dowhat, "field 'tvDowhat'", TextView.class);
    // The progress bar is the only field bound as something other than a TextView.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvWhenBug = Utils.findRequiredViewAsType(source, R.id.tv_when_bug, "field 'tvWhenBug'", TextView.class);
    target.tvBorrowTotal = Utils.findRequiredViewAsType(source, R.id.tv_borrow_total, "field 'tvBorrowTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectQiYeZhiTouTzAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBorrowName = null;
    target.tvIsxinshou = null;
    target.tvIszhai = null;
    target.tvIszhekou = null;
    target.tvBorrowRate = null;
    target.tvBorrowDes = null;
    target.tvBorrowQixian = null;
    target.tvTime = null;
    target.tvDowhat = null;
    target.progressbar = null;
    target.tvWhenBug = null;
    target.tvBorrowTotal = null;
  }
}
