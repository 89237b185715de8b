/*
 * Binds the six TextView fields of HuanKuanJiHuaAdapter.ViewHolder to children of a row view by
 * id, and clears them on unbind. The constructor requires each id to be present with a TextView
 * type, and unbind nulls the fields and the stored target, so a second call throws.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class HuanKuanJiHuaAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null by unbind.
   */
  private HuanKuanJiHuaAdapter.ViewHolder target;

  @UiThread
  public HuanKuanJiHuaAdapter$ViewHolder_ViewBinding(HuanKuanJiHuaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hkjhName = Utils.findRequiredViewAsType(source, R.id.hkjh_name, "field 'hkjhName'", TextView.class);
    // hkjhTypeImage is looked up as a TextView, which matches the holder's field type.
    target.hkjhTypeImage = Utils.findRequiredViewAsType(source, R.id.hkjh_type_image, "field 'hkjhTypeImage'", TextView.class);
    target.hkjhDhbj = Utils.findRequiredViewAsType(source, R.id.hkjh_dhbj, "field 'hkjhDhbj'", TextView.class);
    target.hkjhHklx = Utils.findRequiredViewAsType(source, R.id.hkjh_hklx, "field 'hkjhHklx'", TextView.class);
    target.hkjhNow = Utils.findRequiredViewAsType(source, R.id.hkjh_now, "field 'hkjhNow'", TextView.class);
    target.hkjhAll = Utils.findRequiredViewAsType(source, R.id.hkjh_all, "field 'hkjhAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanKuanJiHuaAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hkjhName = null;
    target.hkjhTypeImage = null;
    target.hkjhDhbj = null;
    target.hkjhHklx = null;
    target.hkjhNow = null;
    target.hkjhAll = null;
  }
}
