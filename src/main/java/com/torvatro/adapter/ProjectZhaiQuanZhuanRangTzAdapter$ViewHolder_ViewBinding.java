/*
 * Binds and releases the twelve view references of ProjectZhaiQuanZhuanRangTzAdapter.ViewHolder.
 * The constructor looks up each view by id in the row view, casts it and stores it in the holder.
 * unbind clears those references again. The holder stays in target until unbind runs, so a second
 * unbind call throws instead of quietly doing nothing.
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

public class ProjectZhaiQuanZhuanRangTzAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, so null also marks that the
   * bindings were already cleared.
   */
  private ProjectZhaiQuanZhuanRangTzAdapter.ViewHolder target;

  @UiThread
  public ProjectZhaiQuanZhuanRangTzAdapter$ViewHolder_ViewBinding(
      ProjectZhaiQuanZhuanRangTzAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an error naming the quoted field if source has no
    // view with that id or the view is not of the given class.
    target.tvBorrowName = Utils.findRequiredViewAsType(source, R.id.tv_borrow_name, "field 'tvBorrowName'", TextView.class);
    target.tvIsxinshou = Utils.findRequiredViewAsType(source, R.id.tv_isxinshou, "field 'tvIsxinshou'", TextView.class);
    target.tvIszhai = Utils.findRequiredViewAsType(source, R.id.tv_iszhai, "field 'tvIszhai'", TextView.class);
    target.tvIszhekou = Utils.findRequiredViewAsType(source, R.id.tv_iszhekou, "field 'tvIszhekou'", TextView.class);
    target.tvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'tvBorrowRate'", TextView.class);
    target.tvBorrowDes = Utils.findRequiredViewAsType(source, R.id.tv_borrow_des, "field 'tvBorrowDes'", TextView.class);
    target.tvBorrowQixian = Utils.findRequiredViewAsType(source, R.id.tv_borrow_qixian, "field 'tvBorrowQixian'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDowhat = Utils.findRequiredViewAsType(source, R.id.tv_dowhat, "field 'tvDowhat'", TextView.class);
    // progressbar is the one binding cast to ProgressBar; every other field here is a TextView.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvWhenBug = Utils.findRequiredViewAsType(source, R.id.tv_when_bug, "field 'tvWhenBug'", TextView.class);
    target.tvBorrowTotal = Utils.findRequiredViewAsType(source, R.id.tv_borrow_total, "field 'tvBorrowTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the holder's fields can still be
    // cleared below.
    ProjectZhaiQuanZhuanRangTzAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's hold on the row views, so they can be collected even
    // if the holder outlives them.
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
