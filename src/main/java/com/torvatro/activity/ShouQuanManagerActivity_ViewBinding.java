/*
 * Wires ShouQuanManagerActivity to its layout. It fills six view fields and sends clicks on the
 * refresh text to the activity's onClick through a debouncing listener. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ShouQuanManagerActivity_ViewBinding implements Unbinder {
  private ShouQuanManagerActivity target;

  private View errorTvRefreshView;

  @UiThread
  public ShouQuanManagerActivity_ViewBinding(ShouQuanManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouQuanManagerActivity_ViewBinding(final ShouQuanManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lvInvestList'", ListView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // One lookup serves as both the errorTvRefresh field and the click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    // Kept only so unbind can detach the listener.
    errorTvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouQuanManagerActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.lvInvestList = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;

    // Removing the listener drops the refresh view's link to the activity through the anonymous
    // listener.
    errorTvRefreshView.setOnClickListener(null);
    errorTvRefreshView = null;
  }
}
