/*
 * Connects a NewsAdapter.ViewHolder to the five views of one news row by id, and clears those
 * links again in unbind. ButterKnife.bind in the holder's constructor reaches this class. Every
 * lookup throws, naming the field, if the row layout lacks that id.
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

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHuodongIcon = Utils.findRequiredViewAsType(source, R.id.iv_huodong_icon, "field 'ivHuodongIcon'", ImageView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageRead = Utils.findRequiredViewAsType(source, R.id.tv_message_read, "field 'tvMessageRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTitle = null;
    target.tvTime = null;
    target.ivHuodongIcon = null;
    target.tvMessageContent = null;
    target.tvMessageRead = null;
  }
}
