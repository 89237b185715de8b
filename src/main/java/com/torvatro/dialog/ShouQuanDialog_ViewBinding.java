/*
 * Binds the three views of ShouQuanDialog by id and clears them again on unbind. The one-argument
 * constructor searches the dialog's decor view. Each lookup is required, so a missing id or a
 * wrong view type fails while the binding is built.
 */
package com.torvatro.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ShouQuanDialog_ViewBinding implements Unbinder {
  private ShouQuanDialog target;

  @UiThread
  public ShouQuanDialog_ViewBinding(ShouQuanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouQuanDialog_ViewBinding(ShouQuanDialog target, View source) {
    this.target = target;

    target.sqTitle = Utils.findRequiredViewAsType(source, R.id.sq_title, "field 'sqTitle'", TextView.class);
    target.tvShouquan = Utils.findRequiredViewAsType(source, R.id.tv_shouquan, "field 'tvShouquan'", TextView.class);
    target.sqClose = Utils.findRequiredViewAsType(source, R.id.sq_close, "field 'sqClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouQuanDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sqTitle = null;
    target.tvShouquan = null;
    target.sqClose = null;
  }
}
