/*
 * Binds the five views of a FindListActivity to its fields, and clears them again on unbind(). The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root. Each lookup fails if an id is missing or the view has the wrong type.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvatro.R;

public class FindListActivity_ViewBinding implements Unbinder {
  private FindListActivity target;

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target) {
    // Needs setContentView to have run first, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindListActivity_ViewBinding(FindListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    // Here comment_listview is bound as a plain ListView, so any ListView subclass in the layout
    // is accepted.
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", ListView.class);
    target.refreshlayoutFindDetails = Utils.findRequiredViewAsType(source, R.id.refreshlayout_find_details, "field 'refreshlayoutFindDetails'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListActivity target = this.target;
    // Guards against unbinding twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.commentListview = null;
    target.refreshlayoutFindDetails = null;
  }
}
