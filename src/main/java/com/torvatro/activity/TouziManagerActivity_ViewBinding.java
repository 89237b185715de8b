/*
 * Looks up the activity's three bound views by id and assigns them to its fields, then sets them
 * back to null on unbind.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class TouziManagerActivity_ViewBinding implements Unbinder {
  private TouziManagerActivity target;

  @UiThread
  public TouziManagerActivity_ViewBinding(TouziManagerActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouziManagerActivity_ViewBinding(TouziManagerActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.car_viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouziManagerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.layoutTopbar = null;
  }
}
