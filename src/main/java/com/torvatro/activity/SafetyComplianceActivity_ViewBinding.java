/*
 * Binds the activity's annotated view fields from its layout and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup requires
 * the id to exist with the given type, and the quoted field name is used in the failure message.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.telrodex.widget.MyGridView;
import com.youth.banner.Banner;

public class SafetyComplianceActivity_ViewBinding implements Unbinder {
  private SafetyComplianceActivity target;

  @UiThread
  public SafetyComplianceActivity_ViewBinding(SafetyComplianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyComplianceActivity_ViewBinding(SafetyComplianceActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'bannerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    SafetyComplianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds them after unbind.
    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.gridview = null;
    target.banner = null;
    target.bannerTitle = null;
  }
}
