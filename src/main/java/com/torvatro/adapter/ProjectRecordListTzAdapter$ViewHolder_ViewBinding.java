/*
 * Connects a ProjectRecordListTzAdapter.ViewHolder to the investor, amount, time and container
 * views of one record row, and clears those links in unbind. A lookup throws, naming the field, if
 * the layout lacks its id.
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

public class ProjectRecordListTzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectRecordListTzAdapter.ViewHolder target;

  @UiThread
  public ProjectRecordListTzAdapter$ViewHolder_ViewBinding(
      ProjectRecordListTzAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProjectTouziren = Utils.findRequiredViewAsType(source, R.id.tv_project_touziren, "field 'tvProjectTouziren'", TextView.class);
    target.tvProjectAmount = Utils.findRequiredViewAsType(source, R.id.tv_project_amount, "field 'tvProjectAmount'", TextView.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'tvProjectTime'", TextView.class);
    // The container is bound as a LinearLayout so the adapter can set its row background.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectRecordListTzAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectTouziren = null;
    target.tvProjectAmount = null;
    target.tvProjectTime = null;
    target.itemLayout = null;
  }
}
