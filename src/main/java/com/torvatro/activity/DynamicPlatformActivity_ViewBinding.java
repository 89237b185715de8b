/*
 * Binds the ten views of DynamicPlatformActivity's layout into its fields and clears them in
 * unbind(). Each lookup by id is required and throws IllegalStateException naming the field if the
 * view is missing or, for typed lookups, of another class. No listeners are attached here, so
 * unbind() only nulls fields.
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

public class DynamicPlatformActivity_ViewBinding implements Unbinder {
  private DynamicPlatformActivity target;

  @UiThread
  public DynamicPlatformActivity_ViewBinding(DynamicPlatformActivity target) {
    // Searching from the decor view covers the whole window, which requires the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPlatformActivity_ViewBinding(DynamicPlatformActivity target,
      View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.tabBaodao = Utils.findRequiredViewAsType(source, R.id.tab_baodao, "field 'tabBaodao'", TextView.class);
    // tabView1 and tabView2 are taken as plain View, so any view type in the layout satisfies
    // them. The activity uses only their visibility and background.
    target.tabView1 = Utils.findRequiredView(source, R.id.tab_view1, "field 'tabView1'");
    target.linearTab1 = Utils.findRequiredViewAsType(source, R.id.linear_tab1, "field 'linearTab1'", LinearLayout.class);
    target.tabGushi = Utils.findRequiredViewAsType(source, R.id.tab_gushi, "field 'tabGushi'", TextView.class);
    target.tabView2 = Utils.findRequiredView(source, R.id.tab_view2, "field 'tabView2'");
    target.linearTab2 = Utils.findRequiredViewAsType(source, R.id.linear_tab2, "field 'linearTab2'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPlatformActivity target = this.target;
    // Guards against a second unbind(), since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.tabBaodao = null;
    target.tabView1 = null;
    target.linearTab1 = null;
    target.tabGushi = null;
    target.tabView2 = null;
    target.linearTab2 = null;
    target.mViewPager = null;
  }
}
