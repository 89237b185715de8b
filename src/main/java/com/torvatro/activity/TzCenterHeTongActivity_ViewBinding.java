/*
 * Sets up TzCenterHeTongActivity's UI wiring: finds four views under a root, casts them into the
 * activity's fields, and sends hetongDowlod clicks through a debouncing listener to the activity's
 * onClick. unbind() nulls those fields and detaches the listener; a second call throws.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvatro.R;

public class TzCenterHeTongActivity_ViewBinding implements Unbinder {
  private TzCenterHeTongActivity target;

  private View hetongDowlodClickedView;

  @UiThread
  public TzCenterHeTongActivity_ViewBinding(TzCenterHeTongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TzCenterHeTongActivity_ViewBinding(final TzCenterHeTongActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.hetongContent = Utils.findRequiredViewAsType(source, R.id.hetong_content, "field 'hetongContent'", TextView.class);
    target.hetongGridview = Utils.findRequiredViewAsType(source, R.id.hetong_gridview, "field 'hetongGridview'", GridView.class);
    // The untyped view is kept in hetongDowlodClickedView as well, because unbind() needs it after
    // the typed field is nulled.
    view = Utils.findRequiredView(source, R.id.hetong_dowlod, "field 'hetongDowlod' and method 'onClick'");
    target.hetongDowlod = Utils.castView(view, R.id.hetong_dowlod, "field 'hetongDowlod'", TextView.class);
    hetongDowlodClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TzCenterHeTongActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind() throws rather than
    // detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.hetongContent = null;
    target.hetongGridview = null;
    target.hetongDowlod = null;

    hetongDowlodClickedView.setOnClickListener(null);
    hetongDowlodClickedView = null;
  }
}
