/*
 * Binds the title, the indicator row, the page title, the Banner and a plain View of one
 * XinShouGuideItemAdapter row into its holder, and nulls them all on unbind. Each lookup throws if
 * its ID is missing or has the wrong type. unbind throws IllegalStateException when called a
 * second time.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;
import com.youth.banner.Banner;

public class XinShouGuideItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XinShouGuideItemAdapter.ViewHolder target;

  @UiThread
  public XinShouGuideItemAdapter$ViewHolder_ViewBinding(
      XinShouGuideItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.layoutBannerCircle = Utils.findRequiredViewAsType(source, R.id.layout_banner_circle, "field 'layoutBannerCircle'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Bound with findRequiredView, so any View type is accepted and only the ID's presence is
    // checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XinShouGuideItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.itemTitle = null;
    target.layoutBannerCircle = null;
    target.pageTitle = null;
    target.banner = null;
    target.view = null;
  }
}
