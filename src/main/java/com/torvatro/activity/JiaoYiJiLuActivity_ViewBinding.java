/*
 * Fills JiaoYiJiLuActivity's @BindView fields from its layout and routes clicks on the retry text
 * and the top-right button to the activity's onClick(View). ButterKnife.bind(this) in onCreate
 * constructs it with the window's decor view as root. Required lookups throw if an id is missing
 * or has the wrong view type, so the layout and the fields must stay in step. unbind nulls every
 * bound field and detaches both listeners, and it may be called only once.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class JiaoYiJiLuActivity_ViewBinding implements Unbinder {
  private JiaoYiJiLuActivity target;

  /**
   * Kept so unbind can remove the retry text's listener.
   */
  private View view2131296520;

  /**
   * Kept so unbind can remove the filter button's listener.
   */
  private View view2131296354;

  @UiThread
  public JiaoYiJiLuActivity_ViewBinding(JiaoYiJiLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoYiJiLuActivity_ViewBinding(final JiaoYiJiLuActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.lvInvestList = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'lvInvestList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorTvNotice = Utils.findRequiredViewAsType(source, R.id.error_tv_notice, "field 'errorTvNotice'", TextView.class);
    // errorTvRefresh is both a field and a click target, so it is fetched untyped once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.error_tv_refresh, "field 'errorTvRefresh' and method 'onClick'");
    target.errorTvRefresh = Utils.castView(view, R.id.error_tv_refresh, "field 'errorTvRefresh'", TextView.class);
    view2131296520 = view;
    // A debounced listener drops a click that arrives before the previous one finishes on the main
    // looper. The accepted click passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_reght, "field 'btnBackReght' and method 'onClick'");
    target.btnBackReght = Utils.castView(view, R.id.btn_back_reght, "field 'btnBackReght'", ImageButton.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiJiLuActivity target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.lvInvestList = null;
    target.refreshLayout = null;
    target.errorImage = null;
    target.errorTvNotice = null;
    target.errorTvRefresh = null;
    target.errorLayout = null;
    target.btnBackReght = null;
    target.recyclerView = null;
    target.layoutTopbar = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
