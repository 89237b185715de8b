/*
 * Fills the four view fields of the bond transfer activity from a root view and clears them again
 * on unbind. No listeners are attached, so unbinding only nulls fields and clears the target.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ZhaiQuanZhuanRangActivity_ViewBinding implements Unbinder {
  private ZhaiQuanZhuanRangActivity target;

  @UiThread
  public ZhaiQuanZhuanRangActivity_ViewBinding(ZhaiQuanZhuanRangActivity target) {
    // Searches the window's decor view, which holds the whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaiQuanZhuanRangActivity_ViewBinding(ZhaiQuanZhuanRangActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTitle'", TextView.class);
    target.btnbackreght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnbackreght'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.car_viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanZhuanRangActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnbackreght = null;
    target.viewPager = null;
    target.layoutTopbar = null;
  }
}
