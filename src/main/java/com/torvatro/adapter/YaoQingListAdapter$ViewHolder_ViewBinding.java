/*
 * Looks up the single text view of a YaoQingListAdapter row holder by id and later releases it.
 * ButterKnife.bind in the holder's constructor creates this object, and unbind may run once, after
 * which the holder no longer references the view.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class YaoQingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YaoQingListAdapter.ViewHolder target;

  @UiThread
  public YaoQingListAdapter$ViewHolder_ViewBinding(YaoQingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterListLayoutTv = Utils.findRequiredViewAsType(source, R.id.adapter_list_layout_tv, "field 'adapterListLayoutTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterListLayoutTv = null;
  }
}
