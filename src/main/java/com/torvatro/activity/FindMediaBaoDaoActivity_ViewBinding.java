/*
 * Binds the six views of a FindMediaBaoDaoActivity to its fields, and clears them on unbind().
 * Each view is found by id under the decor view or a given root and cast to the field's type. A
 * lookup fails if the view is absent or of another type.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvatro.R;

public class FindMediaBaoDaoActivity_ViewBinding implements Unbinder {
  private FindMediaBaoDaoActivity target;

  @UiThread
  public FindMediaBaoDaoActivity_ViewBinding(FindMediaBaoDaoActivity target) {
    // The decor view is searched, so the layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMediaBaoDaoActivity_ViewBinding(FindMediaBaoDaoActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_invest_list, "field 'listview'", ListView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // The refresh container is bound through the RefreshLayout interface, so any view with this id
    // that implements it is accepted.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMediaBaoDaoActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any code that runs later must not
    // touch them.
    target.listview = null;
    target.iv_no_data = null;
    target.refreshLayout = null;
    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
  }
}
