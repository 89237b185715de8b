/*
 * Binds the six views of DirectInvestPaySuccessActivity's layout to its fields by id and clears
 * them again in unbind(). Binding fails with IllegalStateException if any view is absent or of the
 * wrong type. No click listeners are set here; the activity registers its own.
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

public class DirectInvestPaySuccessActivity_ViewBinding implements Unbinder {
  private DirectInvestPaySuccessActivity target;

  @UiThread
  public DirectInvestPaySuccessActivity_ViewBinding(
      DirectInvestPaySuccessActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectInvestPaySuccessActivity_ViewBinding(
      DirectInvestPaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name appears in the exception message when the
    // id is missing or the view has another class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.layoutTopbar = Utils.findRequiredViewAsType(source, R.id.layout_topbar, "field 'layoutTopbar'", LinearLayout.class);
    target.tvInvestTitle = Utils.findRequiredViewAsType(source, R.id.tv_invest_title, "field 'tvInvestTitle'", TextView.class);
    target.touziPageBtn = Utils.findRequiredViewAsType(source, R.id.touzi_page_btn, "field 'touziPageBtn'", TextView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layoutDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectInvestPaySuccessActivity target = this.target;
    // unbind() works only once; a null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields are null, so any later use of them in the activity throws.
    target.btnBack = null;
    target.tvTopTittle = null;
    target.layoutTopbar = null;
    target.tvInvestTitle = null;
    target.touziPageBtn = null;
    target.layoutDetails = null;
  }
}
