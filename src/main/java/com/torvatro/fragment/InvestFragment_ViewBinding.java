/*
 * Fills InvestFragment's title bar, tab and pager fields from its layout by id, and clears them on
 * unbind. unbind forgets the target first, so a second call throws IllegalStateException.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class InvestFragment_ViewBinding implements Unbinder {
  private InvestFragment target;

  @UiThread
  public InvestFragment_ViewBinding(InvestFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabZhitou = Utils.findRequiredViewAsType(source, R.id.tab_zhitou, "field 'tabZhitou'", TextView.class);
    // The underline views are bound as plain View, so any view type at tab_view1 and tab_view2 is
    // accepted, unlike the typed lookups, which throw on a class mismatch.
    target.tabView1 = Utils.findRequiredView(source, R.id.tab_view1, "field 'tabView1'");
    target.linearTab1 = Utils.findRequiredViewAsType(source, R.id.linear_tab1, "field 'linearTab1'", LinearLayout.class);
    target.tabZhaiquan = Utils.findRequiredViewAsType(source, R.id.tab_zhaiquan, "field 'tabZhaiquan'", TextView.class);
    target.tabView2 = Utils.findRequiredView(source, R.id.tab_view2, "field 'tabView2'");
    target.linearTab2 = Utils.findRequiredViewAsType(source, R.id.linear_tab2, "field 'linearTab2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // InvestFragment's onDestroyView calls unbind, so after that any tab or pager access in the
    // fragment sees null.
    target.titleBar = null;
    target.mViewPager = null;
    target.tabZhitou = null;
    target.tabView1 = null;
    target.linearTab1 = null;
    target.tabZhaiquan = null;
    target.tabView2 = null;
    target.linearTab2 = null;
  }
}
