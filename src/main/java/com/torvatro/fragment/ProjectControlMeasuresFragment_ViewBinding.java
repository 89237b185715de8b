/*
 * Binds tvMeasures and homeRefreshLayout from the given root by id, and clears both in unbind. A
 * second unbind throws IllegalStateException.
 */
package com.torvatro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvatro.R;

public class ProjectControlMeasuresFragment_ViewBinding implements Unbinder {
  private ProjectControlMeasuresFragment target;

  @UiThread
  public ProjectControlMeasuresFragment_ViewBinding(ProjectControlMeasuresFragment target,
      View source) {
    this.target = target;

    // Both ids must exist in the layout with matching view types, or the lookup throws.
    target.tvMeasures = Utils.findRequiredViewAsType(source, R.id.tv_measures, "field 'tvMeasures'", TextView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'homeRefreshLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectControlMeasuresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeasures = null;
    target.homeRefreshLayout = null;
  }
}
