/*
 * Wires and clears the five view fields of XinshouGuideActivity for ButterKnife. The one-argument
 * constructor looks views up under the window's decor view, so setContentView must already have
 * run. unbind nulls the same fields and can succeed only once per binding.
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

import com.torvatro.R;

public class XinshouGuideActivity_ViewBinding implements Unbinder {
  private XinshouGuideActivity target;

  @UiThread
  public XinshouGuideActivity_ViewBinding(XinshouGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinshouGuideActivity_ViewBinding(XinshouGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type.
    target.contentListview = Utils.findRequiredViewAsType(source, R.id.content_listview, "field 'contentListview'", ListView.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.btnBackReght = Utils.findRequiredViewAsType(source, R.id.btn_back_reght, "field 'btnBackReght'", ImageButton.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinshouGuideActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentListview = null;
    target.tvTopTittle = null;
    target.btnBackReght = null;
    target.layoutTopbar = null;
    target.btnBack = null;
  }
}
