/*
 * Binds a news item row's title, image, content, read label and time views to a
 * DynamicPlatformItemAdapter.ViewHolder. The constructor fills every field from the row view, and
 * unbind sets them back to null. The target reference is cleared first, so unbind can run only
 * once.
 */
package com.torvatro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class DynamicPlatformItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicPlatformItemAdapter.ViewHolder target;

  @UiThread
  public DynamicPlatformItemAdapter$ViewHolder_ViewBinding(
      DynamicPlatformItemAdapter.ViewHolder target, View source) {
    // Kept so unbind can null the same holder's fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type.
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.ivHuodongIcon = Utils.findRequiredViewAsType(source, R.id.iv_huodong_icon, "field 'ivHuodongIcon'", ImageView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageRead = Utils.findRequiredViewAsType(source, R.id.tv_message_read, "field 'tvMessageRead'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPlatformItemAdapter.ViewHolder target = this.target;
    // The target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTitle = null;
    target.ivHuodongIcon = null;
    target.tvMessageContent = null;
    target.tvMessageRead = null;
    target.tvTime = null;
  }
}
