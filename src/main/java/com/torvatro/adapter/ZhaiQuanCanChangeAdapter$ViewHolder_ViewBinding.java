/*
 * Looks up the five text views of a ZhaiQuanCanChangeAdapter row by id, stores them in the holder
 * and releases them on unbind. ButterKnife.bind in the holder's constructor creates this object,
 * so the row layout must contain all five ids. Each lookup fails with an exception naming the
 * field when a view is missing or is not a TextView.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ZhaiQuanCanChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhaiQuanCanChangeAdapter.ViewHolder target;

  @UiThread
  public ZhaiQuanCanChangeAdapter$ViewHolder_ViewBinding(ZhaiQuanCanChangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTzName = Utils.findRequiredViewAsType(source, R.id.tv_tz_name, "field 'tvTzName'", TextView.class);
    // ivTzZhai is bound as a TextView despite its prefix, so the layout view with this id must be
    // a TextView or a subclass of it.
    target.ivTzZhai = Utils.findRequiredViewAsType(source, R.id.iv_tz_zhai, "field 'ivTzZhai'", TextView.class);
    target.tvTzDsbj = Utils.findRequiredViewAsType(source, R.id.tv_tz_dsbj, "field 'tvTzDsbj'", TextView.class);
    target.tvTzDslx = Utils.findRequiredViewAsType(source, R.id.tv_tz_dslx, "field 'tvTzDslx'", TextView.class);
    target.tvTzFuxiri = Utils.findRequiredViewAsType(source, R.id.tv_tz_fuxiri, "field 'tvTzFuxiri'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaiQuanCanChangeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTzName = null;
    target.ivTzZhai = null;
    target.tvTzDsbj = null;
    target.tvTzDslx = null;
    target.tvTzFuxiri = null;
  }
}
