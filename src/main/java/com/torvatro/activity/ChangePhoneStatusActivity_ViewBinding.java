/*
 * Connects the four views of the review-status screen to its activity's fields; no click handlers
 * are attached. unbind nulls those fields once and throws if it is called again. The one-argument
 * constructor searches the window's decor view, so it needs the content view already set.
 */
package com.torvatro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ChangePhoneStatusActivity_ViewBinding implements Unbinder {
  private ChangePhoneStatusActivity target;

  @UiThread
  public ChangePhoneStatusActivity_ViewBinding(ChangePhoneStatusActivity target) {
    // Passes the decor view as the search root, which holds views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneStatusActivity_ViewBinding(ChangePhoneStatusActivity target, View source) {
    this.target = target;

    target.tvTopTittle = Utils.findRequiredViewAsType(source, R.id.tv_top_tittle, "field 'tvTopTittle'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tvStatusContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneStatusActivity target = this.target;
    // Guards against a second unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTittle = null;
    target.imageStatus = null;
    target.tvStatus = null;
    target.tvStatusContent = null;
  }
}
