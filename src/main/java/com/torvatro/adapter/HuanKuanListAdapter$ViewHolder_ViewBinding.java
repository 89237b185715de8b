/*
 * Binds the four text fields and the row layout of HuanKuanListAdapter.ViewHolder to children of a
 * row view, and clears them again on unbind. Every id must be present with the stated type. unbind
 * nulls the fields and the target, so it can run only once.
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

public class HuanKuanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuanKuanListAdapter.ViewHolder target;

  @UiThread
  public HuanKuanListAdapter$ViewHolder_ViewBinding(HuanKuanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    // huankuanLayout is needed as a LinearLayout because the adapter sets its background colour
    // for each row.
    target.huankuanLayout = Utils.findRequiredViewAsType(source, R.id.huankuan_layout, "field 'huankuanLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanKuanListAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.huankuanLayout = null;
  }
}
